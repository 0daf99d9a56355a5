package com.obnonia.androidapp.tag.rounds.scorecard

import android.widget.NumberPicker
import com.obnonia.androidapp.model.HoleScore
import com.welratix.golf.R

private class ScoreDecrementUpdate(
    private val fragment: ScoreCardFragment,
    private val netScore: Int?
) : (HoleScore) -> Unit {
    override fun invoke(hole: HoleScore) {
        // An unset par is taken from its picker, one below the picker's position
        if (hole.par == null) {
            val parPicker = fragment.view!!.findViewById<NumberPicker>(R.id.parPicker)
            // A picker at 1 leaves par null rather than 0; position 4 sets par 3.
            if (parPicker.value != 1) hole.par = parPicker.value - 1
        }
        // Net score is always overwritten, including with null.
        hole.netScore = netScore
    }
}
