/*
 * Holds the golf club shown on the details screen and turns it into a details model that follows
 * that club's download state. Selecting a club updates a state flow. transformLatest switches to
 * the repository's download-state stream for the club's uuid, runs it on the IO dispatcher and
 * shares it lazily. combine then merges the club and its state into the details model. Download,
 * cancel and delete each read the current selection when their coroutine runs, and they do nothing
 * until a club has been selected.
 */
package com.welratix.golf.ui.golfclub.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import repository.GolfClubsAndCoursesRepository
import uimodel.UiGolfPlace.UiGolfClub

internal class GolfClubDetailsViewModel
constructor(
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val selectedGolfClub = MutableStateFlow<UiGolfClub?>(null)

    // transformLatest cancels the previous club's stream whenever a new club is selected, so only
    // the current club's state is emitted. A null selection emits a single null.
    private val golfClubCourses =
        selectedGolfClub
            .transformLatest { golfClub ->
                val f =
                    golfClub?.let {
                        golfClubsAndCoursesRepository.observeDownloadState(it.uuid())
                    } ?: flowOf(null)
                emitAll(f)
            }
            .flowOn(ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    // combine emits whenever either the club or its state changes, and distinctUntilChanged drops
    // consecutive equal models.
    private val golfClubDetails =
        combine(selectedGolfClub, golfClubCourses) { golfClubDetails, downloadState ->
                val res =
                    golfClubDetails.toUiGolfClubDetails(
                        downloadState = downloadState
                    )
                res
            }
            .distinctUntilChanged()

    fun downloadGolfClub() {
        viewModelScope.launch(ioDispatcher) {
            val golfClub = selectedGolfClub.value
            if (golfClub != null) {
                // The empty collect drives the download flow until it completes or viewModelScope
                // is cancelled.
                golfClubsAndCoursesRepository.downloadGolfClub(golfClub.uuid()).collect {}
            }
        }
    }

    fun getGolfClubDetails() = golfClubDetails

    fun selectGolfClub(uiGolfClub: UiGolfClub) {
        selectedGolfClub.value = uiGolfClub
    }

    fun cancelGolfClubDownload() {
        viewModelScope.launch(ioDispatcher) {
            val golfClub = selectedGolfClub.value
            if (golfClub != null) {
                golfClubsAndCoursesRepository.cancelDownload(golfClub.uuid())
            }
        }
    }

    fun deleteGolfClub() {
        viewModelScope.launch(ioDispatcher) {
            val golfClub = selectedGolfClub.value
            if (golfClub != null) {
                golfClubsAndCoursesRepository.deleteGolfClub(golfClub.uuid())
            }
        }
    }
}
