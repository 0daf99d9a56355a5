/*
 * Function object that turns a combined round into a RoundSummary through toRoundSummary, so it
 * can be passed straight to map.
 */
package com.obnonia.androidapp.tag.me.stats.scoring

import com.obnonia.fungolf.shared.golf.RoundSummary
import database.CompleteRound
import entities.toRoundSummary

object RoundToStatsMapper : (CompleteRound) -> RoundSummary {
    override fun invoke(completeRound: CompleteRound): RoundSummary {
        return completeRound.toRoundSummary()
    }
}
