/*
 * Builds the club list screen state from the clubs of the bag and runs pull to refresh. Each list
 * from the bag query is mapped to list items with recommended distances, sorted, and wrapped with
 * two flags about how many clubs are in the bag. A refresh reports its outcome on refreshCounter:
 * null when the data refresh completes, a string resource when it fails inside the Rx chain, and
 * nothing when it fails outside it.
 */
package com.obnonia.androidapp.tag.clubs.clubList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.welratix.golf.R
import distances.distanceKey
import domain.BagClub
import domain.FindAllClubsUseCase
import domain.GetRecommendedClubDistances
import domain.ResetAllClubsUseCase
import domain.isSpecialClub
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import timber.log.Timber
import java.util.concurrent.CancellationException

class ClubListViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val recommendedDistances: GetRecommendedClubDistances,
    findAllClubsUseCase: FindAllClubsUseCase,
    val resetAllClubs: ResetAllClubsUseCase
) : ViewModel() {
    /**
     * Equality and hash cover all three fields, with the list compared element by element, so two
     * states with equal contents compare equal.
     */
    class ClubsUiData(val clubs: List<ClubListItem>, val bagFull: Boolean, val lastClubSelected: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClubsUiData) return false

            if (clubs != other.clubs) return false
            if (bagFull != other.bagFull) return false
            if (lastClubSelected != other.lastClubSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clubs.hashCode()
            result = 31 * result + (if (bagFull) 1 else 0)
            result = 31 * result + (if (lastClubSelected) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ClubsUiData(clubs=$clubs, bagFull=$bagFull, lastClub=$lastClubSelected)"
        }
    }

    private class ClubNameComparator : Comparator<ClubListItem> {

        override fun compare(left: ClubListItem?, right: ClubListItem?): Int {
            return compareValues(left?.club, right?.club)
        }
    }

    private class ClubsUiFlow(
        private val source: Flow<List<BagClub>>,
        private val model: ClubListViewModel
    ) : Flow<ClubsUiData> {
        private class ClubsUiMappingCollector(
            private val collector: FlowCollector<ClubsUiData>,
            private val model: ClubListViewModel,
        ) : FlowCollector<List<BagClub>> {

            override suspend fun emit(value: List<BagClub>) {
                // Recommended distances are fetched again for every list the bag query emits,
                // before any item is built.
                val clubsDistances =
                    model.recommendedDistances.execute()
                val clubs = value.map { clubItem ->
                    toClubListItem(
                        clubItem,
                        findRecommendedDistance(clubsDistances, clubItem.distanceKey())
                    )
                }.sortedWith(ClubNameComparator())
                // Counts only clubs marked in the bag: 14 such clubs makes the bag full, 13 does
                // not.
                val bagFull = clubs.count { it.inBag } >= 14
                // Last club selected: at most one club in the bag that is not a special club
                val lastClubSelected = clubs.count { it.inBag && !it.club.isSpecialClub() } <= 1
                collector.emit(
                    ClubsUiData(
                        clubs,
                        bagFull,
                        lastClubSelected
                    )
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<ClubsUiData>) {
            // Each collection subscribes to the bag query anew with its own mapping collector;
            // with no flowOn here, mapping runs in the collector's context.
            source.collect(
                ClubsUiMappingCollector(
                    collector,
                    model
                )
            )
        }
    }

    /**
     * Carries the refresh outcome; with no replay, an outcome emitted while nothing collects is
     * lost.
     */
    private val _refreshCounter = MutableSharedFlow<Int?>()
    val refreshCounter: SharedFlow<Int?> = _refreshCounter.asSharedFlow()
    val uiState: Flow<ClubsUiData> = ClubsUiFlow(findAllClubsUseCase.execute(), this)

    // region Pull to refresh
    fun refresh() {
        viewModelScope.launch(ioDispatcher) {
            val result = try {
                Result.success(
                    WelraTixGolfApp.getInstance().refreshData()
                        .andThen(Single.just(true))
                        .onErrorResumeNext {
                            Single.just(false)
                        }
                        .await()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Errors thrown outside the Rx chain, for instance by the getInstance or
                // refreshData calls themselves, end up here and emit nothing.
                Result.failure(e)
            }
            if (result.isSuccess) {
                _refreshCounter.emit(
                    if (result.getOrThrow()) {
                        null
                    } else R.string.pull_to_refresh_error
                )
            }
            result.exceptionOrNull()?.let {
                Timber.d(it, "Error while refreshing after pulling")
            }
        }
    }
    //endregion

}
