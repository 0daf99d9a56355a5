/*
 * Hole update that overwrites the hole's strokes with the value fixed at construction.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import com.obnonia.androidapp.model.HoleScore

private class HoleScoreUpdate(
    private val strokes: Int
) : (HoleScore) -> Unit {
    override fun invoke(hole: HoleScore) {
        hole.strokes = strokes
    }
}
