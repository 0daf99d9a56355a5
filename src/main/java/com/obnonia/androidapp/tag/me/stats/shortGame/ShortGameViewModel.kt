/*
 * Computes three short-game percentages for one stored round and publishes them as a flat list of
 * stat items. The init coroutine converts the round to a golf round and wraps it in single-round
 * score stats. It formats greens in regulation, scrambling and sand save as percentages, in that
 * display order.
 */
package com.obnonia.androidapp.tag.me.stats.shortGame

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.model.dao.CompleteRoundRepository
import com.obnonia.androidapp.tag.me.stats.NumberFormatter
import com.obnonia.androidapp.tag.me.stats.StatItem
import com.obnonia.androidapp.tag.me.stats.StatsMappersKt
import com.obnonia.androidapp.tag.me.stats.StatsViewModel
import com.obnonia.fungolf.shared.golf.Golf
import com.welratix.golf.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import shortgamestats.ShortGameArgs

class ShortGameViewModel constructor(
    private val ioDispatcher: CoroutineDispatcher,
    completeRoundDao: CompleteRoundRepository,
    savedStateHandle: SavedStateHandle
) : StatsViewModel() {
    val roundId : String = ShortGameArgs.fromSavedStateHandle(savedStateHandle).roundId

    init {
        viewModelScope.launch(ioDispatcher) {
            // blockingFirst() blocks the dispatcher thread until the first value arrives instead
            // of suspending, so this relies on ioDispatcher tolerating blocking work.
            val completeRound = completeRoundDao.observeCompleteRound(roundId).blockingFirst()
            // A stored round is required. Shots and scores come only from its first player, who
            // must exist.
            val round = StatsMappersKt.toGolfRound(completeRound)

            // Because the list holds only this round, firstRoundStats() and the rate methods all
            // describe the same round.
            val stats = Golf.ScoreStats(listOf(round))
            val statItems = mutableListOf<StatItem>()

            statItems.add(StatItem(titleRes = R.string.greens_in_regulation,
                value = NumberFormatter.INSTANCE.formatPercent(stats.firstRoundStats().greensInRegulation)))

            // Scrambling is shown as the rate of par-or-better one-putt holes.
            statItems.add(StatItem(titleRes = R.string.scrambling,
                value = NumberFormatter.INSTANCE.formatPercent(stats.parOrBetterOnePuttRate())))

            // Sand save is shown as the bunker one-putt rate.
            statItems.add(StatItem(titleRes = R.string.sand_and_save,
                value = NumberFormatter.INSTANCE.formatPercent(stats.bunkerOnePuttRate())))

            updateStats(statItems)
        }
    }
}
