package com.obnonia.androidapp.tag.me.stats.scoring

import database.CompleteRound
import java.util.Date

/**
 * Filter round for `before` date
 *
 * @param before date to filter for
 */
class BeforeDateFilter(private val before: Date) : (CompleteRound) -> Boolean {
    /**
     * Strictly earlier only, so a round on the same date is excluded; a null round throws.
     */
    override fun invoke(completeRound: CompleteRound): Boolean {
        return completeRound.round!!.date < before
    }
}
