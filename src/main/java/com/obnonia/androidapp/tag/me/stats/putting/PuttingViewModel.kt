/*
 * Loads one stored round once, on the injected dispatcher, and publishes two putting sections to
 * the shared StatsViewModel: a summary, then a color-coded breakdown. The round id is read from
 * saved-state arguments.
 */
package com.obnonia.androidapp.tag.me.stats.putting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.tag.me.stats.StatSection
import com.obnonia.androidapp.tag.me.stats.StatsViewModel
import com.welratix.golf.R
import rounds.CompleteRoundDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import puttingstats.PuttingArgs
import puttingstats.PuttingMapper

class PuttingViewModel constructor(
    private val ioDispatcher: CoroutineDispatcher,
    completeRoundDao: CompleteRoundDao,
    savedStateHandle: SavedStateHandle
) : StatsViewModel() {

    /**
     * Declared above init, so it is set before the coroutine reads it.
     */
    val roundId : String = PuttingArgs.fromSavedStateHandle(savedStateHandle).roundId

    // Assigned before the coroutine starts, which reads it
    private var colors = listOf(
        R.color.eagle,
        R.color.birdie,
        R.color.par,
        R.color.stat_yellow,
        R.color.stat_orange
    )

    init {
        viewModelScope.launch(ioDispatcher) {
            // Only the first emitted round is used. Later changes to it are not observed.
            val completeRound = completeRoundDao.observeCompleteRound(roundId).first()
            val golfRound = PuttingMapper.toGolfStats(completeRound)
            // The summary comes first. The five color resources are handed to the mapper in the
            // order listed above.
            updateStats(listOf<StatSection>(
                PuttingMapper.summaryStats(golfRound),
                PuttingMapper.colorStats(golfRound, colors)))
        }
    }
}
