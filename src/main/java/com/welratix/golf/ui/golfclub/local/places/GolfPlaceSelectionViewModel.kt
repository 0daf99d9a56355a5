/*
 * Builds the list of nearby golf clubs for selection. One location reading, or the initial
 * location as a fallback, feeds GetLocalGolfClubs. The resulting clubs are combined with the
 * repository's enabled places to produce list items. Enabled places are only observed after
 * updateLocalGolfClubs sets the updating flag, so until then every selection is computed against
 * an empty list. The course count and hasCourses come straight from the repository as state flows.
 */
package com.welratix.golf.ui.golfclub.local.places

import analytics.GolfAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.manager.LocationManager
import com.welratix.shared.location.Location
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import repository.GolfClubsAndCoursesRepository
import uimodel.UiGolfPlace
import uimodel.toUiGolfClub
import usecase.GetLocalGolfClubs
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal class GolfPlaceSelectionViewModel(
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val getLocalGolfClubs: GetLocalGolfClubs,
    private val golfAnalytics: GolfAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Only updateLocalGolfClubs writes this flag, and it only ever sets it to true.
     */
    private val updating = MutableStateFlow(false)

    // Falls back to the initial location when none arrives in time or the source fails.
    private val userLocation =
        LocationManager.observeLocation().asFlow()
            .filter {
                // If location is disabled, no reading passes this filter, so the three-second
                // timeout fires and the catch below emits the initial location instead.
                LocationManager.isLocationEnabled()
            }.take(1).timeout(3.seconds)
            .catch { emit(Location.createInitialLocation()) }

    /**
     * Because of the stateIn initial value, items.value stays an empty list until the first club
     * load arrives.
     */
    private val items = userLocation.flatMapLatest { location ->
        getLocalGolfClubs(
            location = location,
            nineHoles = true,
        )
    }.flowOn(ioDispatcher).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = emptyList(),
    )

    private val enabledPlaces = updating.flatMapLatest { updating ->
        if (updating) {
            golfClubsAndCoursesRepository.observeEnabledPlaces()
        } else {
            flowOf(emptyList())
        }
    }

    val combinedItems = combine(items, enabledPlaces) { items, enabledPlaces ->
        items.mapNotNull { club ->
            val selection =
                GolfPlaceListItems.selectionFor(enabledPlaces, club.uuid)
            // A club with no courses maps to null, and mapNotNull drops it from the list.
            when {
                club.courses.size == 1 -> GolfPlaceListItems.singleCourseItem(
                    club.courses[0],
                    club,
                    selection,
                )

                club.courses.size > 1 -> GolfPlaceListItems.multiCourseItem(
                    club,
                    selection,
                )

                else -> null
            }
        }
    }

    val count = golfClubsAndCoursesRepository.courseCount().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0,
    )

    val hasCourses = golfClubsAndCoursesRepository.hasCourses().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        true,
    )

    /**
     * Searches only the clubs currently held in items, so it returns null before loading finishes
     * or when the uuid is absent.
     */
    fun findGolfClub(golfClubUuid: String): UiGolfPlace.UiGolfClub? {
        return items.value.firstOrNull { it.uuid == golfClubUuid }?.let {
            toUiGolfClub(it)
        }
    }

    fun updateLocalGolfClubs() {
        // The refresh runs on the IO dispatcher without being awaited, so the flag below is set
        // before the refresh finishes.
        viewModelScope.launch(ioDispatcher) {
            golfAnalytics.logUpdateStarted()
            golfClubsAndCoursesRepository.refreshLocalGolfClubs(nineHoles = true)
        }
        // Switching the flag on starts observation of enabled places, so selections can update
        // while the refresh is still running.
        updating.value = true
    }
}
