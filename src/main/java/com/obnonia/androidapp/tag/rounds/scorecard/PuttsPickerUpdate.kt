/*
 * Hole update that writes the given par onto the hole, overwriting any existing value, including
 * with null.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import android.widget.NumberPicker
import com.obnonia.androidapp.model.HoleScore
import com.welratix.golf.R

private class PuttsPickerUpdate(
    private val par: Int?,
    private val fragment: ScoreCardFragment
) : (HoleScore) -> Unit {
    override fun invoke(hole: HoleScore) {
        hole.par = par
        // An unset value is taken from its picker's current position
        if (hole.netScore == null) {
            // fragment.view!! requires the scorecard view to exist when this update runs.
            hole.netScore = fragment.view!!.findViewById<NumberPicker>(R.id.netScorePicker).value
        }
    }
}
