/*
 * Newest-first ordering by round date; null arguments or a missing round row throw through the !!
 * operators.
 */
package com.obnonia.androidapp.tag.me.stats.scoring

import database.CompleteRound

// Orders rounds from newest to oldest.
class RoundDateDescComparator : java.util.Comparator<CompleteRound> {
    override fun compare(left: CompleteRound?, right: CompleteRound?): Int {
        return compareValues(right!!.round!!.date, left!!.round!!.date)
    }
}
