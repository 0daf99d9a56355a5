/*
 * Backs the screen that edits one club. On creation it loads the club whose id comes from saved
 * state, or builds a default when there is no id, and sends the item plus a new-club flag through
 * a channel. Saving and deleting run on the IO dispatcher, and each success emits on a shared flow
 * that asks the screen to close; failures are only logged. clubKey holds the club as it was loaded
 * or defaulted, and saving compares against it to choose between saving and replacing.
 */
package com.obnonia.androidapp.tag.clubs.club

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.tag.clubs.clubList.ClubListItem
import com.obnonia.androidapp.tag.clubs.clubList.ClubListItemFactory
import com.welratix.golf.domain.club.ClubKind
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingle
import database.ClubDao
import domain.Club
import domain.GetRecommendedDistanceForClub
import repository.ClubRepository
import timber.log.Timber

class EditClubViewModel(
    getRecommendedDistanceForClub: GetRecommendedDistanceForClub,
    savedStateHandle: SavedStateHandle,
    private val clubDao: ClubDao,
    private val clubs: ClubRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Rendezvous channel: each send suspends until a collector of clubUpdateFlow takes the item,
     * so the init coroutine waits for the screen to start collecting.
     */
    private val clubUpdates =
        Channel<Pair<ClubListItem, Boolean>>()
    val clubUpdateFlow = clubUpdates.receiveAsFlow()
    /**
     * No replay or buffer, so a close event emitted while nothing collects closeEvents is dropped.
     */
    private val closeRequests = MutableSharedFlow<Unit>()
    val closeEvents = closeRequests.asSharedFlow()
    private val clubId =
        EditClubArgs.fromSavedStateHandle(savedStateHandle).clubId
    /**
     * A missing id means the screen creates a new club rather than editing one.
     */
    private val isNewClub = clubId == null

    /**
     * Assigned only inside the init coroutine; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clubKey: Club

    init {
        viewModelScope.launch(ioDispatcher) {
            clubId?.let {
                // Cancellation is rethrown, every other error becomes a failed result
                val clubResult = try {
                    Result.success(
                        clubDao
                            .getClub(it)
                            .map { club ->
                                ClubListItemFactory.create(
                                    club, getRecommendedDistanceForClub(club.club)
                                )
                            }.await()
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                clubResult.onSuccess { clubData ->
                    clubKey = clubData.club
                    clubUpdates.send(Pair(clubData, false))
                }
                // When the stored club cannot be loaded, the screen is asked to close instead of
                // showing an empty form.
                if (clubResult.isFailure) {
                    closeRequests.emit(Unit)
                }
                return@launch
            }
            // Default club for a new entry; the item sent with it carries true as its new-club
            // flag.
            clubKey = Club(ClubKind.WOOD, 1, 105)
            clubUpdates.send(Pair(ClubListItem(clubKey, 230, null, true), true))
        }
    }

    fun deleteClub(club: Club) {
        viewModelScope.launch(ioDispatcher) {
            val deleteResult = try {
                // Chaining Observable.just(club) after the delete gives awaitSingle one value to
                // wait for, so success is reported only once the delete completes.
                Result.success(
                    clubs.delete(club)
                        .andThen(Observable.just(club))
                        .awaitSingle()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            deleteResult.onSuccess {
                closeRequests.emit(Unit)
            }
            deleteResult.onFailure { error ->
                Timber.d(error, "EditClubViewModel failed to delete club")
            }
        }
    }

    fun saveClub(clubData: ClubListItem) {
        viewModelScope.launch(ioDispatcher) {
            val saveResult = try {
                Result.success(
                    if (isNewClub || clubData.club == clubKey) {
                        clubs.save(
                            clubData.club,
                            clubData.distance?.toDouble() ?: 0.0,
                            clubData.isFavorite
                        ).await()
                    } else {
                        clubs.replace(
                            clubKey,
                            clubData.club,
                            clubData.distance?.toDouble() ?: 0.0,
                            clubData.isFavorite
                        ).await()
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            saveResult.onSuccess {
                closeRequests.emit(Unit)
            }.onFailure { error ->
                Timber.d(error, "EditClubViewModel failed to update club")
            }
        }
    }
}
