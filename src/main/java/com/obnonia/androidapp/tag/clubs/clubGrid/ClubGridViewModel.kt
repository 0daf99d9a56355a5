/*
 * Turns the clubs of the bag into sorted grid items and reports which one the user picks.
 * Saved-state arguments choose whether clubs hidden in the grid stay, whether a leading entry
 * without a club is added, and which club name starts selected. The clubs flow is cold, so each
 * collection reruns the bag query and the mapping. A pick marks items of a fresh collection, then
 * emits the club, or null, on selectionFlow.
 */
package com.obnonia.androidapp.tag.clubs.clubGrid

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.BagClub
import domain.Club
import domain.FindAllClubsInBag
import domain.isHiddenInGrid
import formatting.clubName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ClubGridViewModel(
    savedStateHandle: SavedStateHandle,
    findAllClubsInBag: FindAllClubsInBag,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val args: ClubGridArgs = ClubGridArgs.fromSavedStateHandle(savedStateHandle)
    private val showUnavailable = args.showUnavailable
    private val showHeader = args.showHeader
    private val selectedClubName = args.selectedClubName

    /**
     * With no replay, a pick emitted while nothing collects selectionFlow is not delivered later.
     */
    private val selectionChannel = MutableSharedFlow<Club?>()
    val selectionFlow: Flow<Club?> = selectionChannel
    val clubs = ClubsFlow(findAllClubsInBag.execute(), this).flowOn(ioDispatcher)

    fun onClubSelected(selectedClub: ClubGridItem) {
        viewModelScope.launch(ioDispatcher) {
            // first() starts a new collection of the cold flow and stops it after the first list,
            // so the items marked below are new instances built by that collection.
            clubs.first().forEach { clubItem ->
                selectedClub.club?.let { selectedClub ->
                    val selectedClubName = selectedClub.clubName()
                    // Matching is by formatted name, so every item whose club formats to the
                    // picked name is marked and all others are cleared.
                    clubItem.selected = selectedClubName == clubItem.club?.clubName()
                } ?: run {
                    // A pick without a club marks only the leading entry without a club, which
                    // exists when showUnavailable is set.
                    clubItem.selected = clubItem.club == null
                }
            }
            selectionChannel.emit(selectedClub.club)
        }
    }

    /**
     * Maps the clubs of the bag to sorted grid items, marking the selected club and
     * optionally prepending an item without club.
     */
    private class ClubsFlow(
        private val source: Flow<List<BagClub>>,
        private val model: ClubGridViewModel
    ) : Flow<List<ClubGridItem>> {
        private class ClubsMappingCollector(
            private val collector: FlowCollector<List<ClubGridItem>>,
            private val model: ClubGridViewModel,
        ) : FlowCollector<List<BagClub>> {

            override suspend fun emit(value: List<BagClub>) {
                // With showHeader false, clubs hidden in the grid are dropped before mapping; with
                // it true every bag club is kept.
                val result = value
                    .filter { club ->
                        model.showHeader || !club.isHiddenInGrid()
                    }
                    .map { clubItem ->
                        ClubGridItem(
                            clubItem.club,
                            clubItem.club.clubName() == model.selectedClubName
                        )
                    }.sortedWith(ClubNameComparator())
                    .let {
                        // The prepended entry is selected when no club name was passed in, so a
                        // null selectedClubName gives a selected first item.
                        if (model.showUnavailable) {
                            it.toMutableList().apply {
                                add(
                                    0,
                                    ClubGridItem(
                                        null,
                                        model.selectedClubName == null
                                    )
                                )
                            }
                        } else it
                    }
                collector.emit(result)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<ClubGridItem>>) {
            source.collect(
                ClubsMappingCollector(
                    collector,
                    model
                )
            )
        }
    }

    private class ClubNameComparator : Comparator<ClubGridItem> {

        /**
         * Orders by Club's own comparison, not by name text; a null club sorts before any club.
         */
        override fun compare(left: ClubGridItem?, right: ClubGridItem?): Int {
            return compareValues(left?.club, right?.club)
        }
    }
}
