/*
 * Wraps a hole update so that the hole's net score and then its strokes are clamped after the
 * update runs.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import com.obnonia.androidapp.model.HoleScore

private class UpdateHoleTransform(
    private val update: (HoleScore) -> Unit
) : (HoleScore) -> Unit {
    override fun invoke(updateHole: HoleScore) {
        update(updateHole)
        updateHole.clampNetScore()
        updateHole.clampStrokes()
    }
}
