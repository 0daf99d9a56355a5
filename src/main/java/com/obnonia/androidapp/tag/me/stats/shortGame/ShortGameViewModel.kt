package com.obnonia.androidapp.tag.me.stats.shortGame

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.tag.me.stats.StatFormatter
import com.obnonia.androidapp.tag.me.stats.StatItem
import com.obnonia.androidapp.tag.me.stats.StatsViewModel
import com.obnonia.fungolf.shared.golf.GolfRound
import com.obnonia.fungolf.shared.golf.GolfStats
import com.welratix.golf.R
import rounds.CompleteRoundDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import shortgamestats.ShortGameArgs
import shortgamestats.ShortGameMapper
import java.util.Date

class ShortGameViewModel constructor(
    private val ioDispatcher: CoroutineDispatcher,
    completeRoundDao: CompleteRoundDao,
    savedStateHandle: SavedStateHandle
) : StatsViewModel() {
    /**
     * Declared before init, so the coroutine started there can read it.
     */
    val roundId : String = ShortGameArgs.fromSavedStateHandle(savedStateHandle).roundId

    init {
        viewModelScope.launch(ioDispatcher) {
            val completeRound = completeRoundDao.observeCompleteRound(roundId).first()
            // A stored round is required, because the !! calls throw if it is null. Missing or
            // blank notes become an empty string. Shots and scores come only from the first entry
            // of holes, which must exist.
            val round = GolfRound(
                uuid = completeRound.round!!.uuid,
                startedDate = Date(completeRound.round!!.startedAt.millis),
                notes = (completeRound.round?.notes)?.trim() ?: "",
                holesShortGame = ShortGameMapper.mapShots(completeRound.holes[0].shots),
                holesScrambling = ShortGameMapper.mapScores(completeRound.holes[0].scores)
            )

            // The stats cover this single round, so each rate reflects one round only.
            val stats = GolfStats(listOf(round))
            val statItems = mutableListOf<StatItem>()

            statItems.add(StatItem(titleRes = R.string.greens_in_regulation,
                value = StatFormatter.format(stats.greensInRegulation())))

            statItems.add(StatItem(titleRes = R.string.scrambling,
                value = StatFormatter.format(stats.scrambling())))

            statItems.add(StatItem(titleRes = R.string.sand_and_save,
                value = StatFormatter.format(stats.sandAndSave())))

            updateStats(statItems)
        }
    }
}
