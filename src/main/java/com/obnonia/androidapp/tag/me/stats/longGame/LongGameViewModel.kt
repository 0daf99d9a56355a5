/*
 * Loads one stored round once, on the injected dispatcher, and publishes its long-game stats
 * through the shared StatsViewModel. The round id is read from saved-state arguments at
 * construction. The init coroutine maps the round to golf stats and builds a fairway section with
 * localized labels and colors, then a distance section.
 */
package com.obnonia.androidapp.tag.me.stats.longGame

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.androidapp.tag.me.stats.StatsViewModel
import com.welratix.golf.R
import rounds.CompleteRoundDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import longgamestats.LongGameArgs
import longgamestats.LongGameMapper

class LongGameViewModel constructor(
    private val ioDispatcher: CoroutineDispatcher,
    completeRoundDao: CompleteRoundDao,
    savedStateHandle: SavedStateHandle
) : StatsViewModel() {
    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in declaration order and the coroutine reads this id.
     */
    val roundId : String = LongGameArgs.fromSavedStateHandle(savedStateHandle).roundId

    init {
        val context = WelraTixGolfApp.instance().applicationContext
        viewModelScope.launch(ioDispatcher) {
            // first() takes the current value and stops collecting, so later edits to the round do
            // not refresh these stats.
            val completeRound = completeRoundDao.observeCompleteRound(roundId).first()
            val golfRound = LongGameMapper.toGolfStats(completeRound)

            // Sections appear in list order, fairway before distance.
            val stats = listOf(
                LongGameMapper.fairwayStats(golfRound, context.getString(R.string.left),
                    context.getString(R.string.fairway), context.getString(R.string.right)
                , R.color.red, R.color.stat_green),
                LongGameMapper.distanceStats(golfRound)
            )

            updateStats(stats)
        }
    }
}
