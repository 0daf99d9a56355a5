/*
 * Predicate that keeps only combined rounds whose round row is present.
 */
package com.obnonia.androidapp.tag.me.stats.scoring

import database.CompleteRound

object HasRoundFilter : (CompleteRound) -> Boolean {
    override fun invoke(completeRound: CompleteRound): Boolean {
        return completeRound.round != null
    }
}
