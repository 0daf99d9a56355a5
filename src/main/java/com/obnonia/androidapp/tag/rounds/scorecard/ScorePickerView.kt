/*
 * Edits one hole's score with five pickers (gross score, putts, penalties, fairway and bunker) and
 * writes every change back into a HoleState. bindHole must run first: it installs the change
 * listener, seeds each picker from the hole or, for an unscored hole, from Score.forPar, and then
 * fires the listener once. Every later picker change reruns updatePickers. That method copies all
 * five picker values into the hole in a fixed order, recomputes totals and statistics, and reports
 * the hole through onHoleUpdated. The putts, fairway and bunker pickers reserve 0 for no entry,
 * and gross score and putts are shifted by one.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.obnonia.fungolf.shared.golf.Score
import com.obnonia.fungolf.shared.golf.ShotLocation
import databinding.ScorePickerBinding
import model.HoleState
import picker.bunkerPickerValues
import picker.fairwayPickerValues
import picker.grossScorePickerValues
import picker.penaltiesPickerValues
import picker.puttsPickerValues
import picker.setupPicker
import xn.k_2

class ScorePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null until bindHole runs, so picker changes made before binding do nothing.
     * Because all five callbacks read this field, rebinding redirects all of them at once.
     */
    private var changeListener: (() -> Unit)? = null

    private val binding = ScorePickerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Every picker shares the same callback, so any single change triggers a full
        // updatePickers pass rather than an update of one field.
        binding.grossScorePicker.setupPicker(
            grossScorePickerValues(),
            { changeListener?.invoke() })

        binding.puttsPicker.setupPicker(
            puttsPickerValues(),
            { changeListener?.invoke() })
        binding.penalitiesPicker.setupPicker(
            penaltiesPickerValues(),
            { changeListener?.invoke() })
        binding.fairwayPicker.setupPicker(
            fairwayPickerValues(),
            { changeListener?.invoke() })
        binding.bunkerPicker.setupPicker(
            bunkerPickerValues(context),
            { changeListener?.invoke() })
    }

    private fun setBunker(holeState: HoleState, value: Int) {
        // Example: picker value 2 stores bunkerHit as true, and 0 clears it to null; any value
        // outside 0 to 2 throws.
        val isBunker: Boolean? = when (value) {
            0 -> null
            1 -> false
            2 -> true
            else -> throw IllegalArgumentException("value must be in [0..2]")
        }
        holeState.setBunkerHit(isBunker)
    }

    private fun setFairway(holeState: HoleState, index: Int) {
        holeState.setFairwayHit(
            if (index == 0) {
                null
            } else {
                // Index n selects FairwayHit constant n-1, which mirrors the ordinal plus one
                // mapping used in bindHole.
                ShotLocation.FairwayHit.values()[index - 1]
            }
        )
        binding.puttsPicker.run {
            // The putts range is refreshed from the updated hole; the +1 covers the no-putts slot
            // at picker value 0, and !! throws if maxPutts is null.
            maxValue = holeState.maxPutts!! + 1
        }
    }

    private fun updatePickers(holeState: HoleState) {
        // The order matters. Putts go first and may seed a missing gross score, and gross score
        // goes last and may seed missing putts. Totals and statistics are recomputed only after
        // all five fields are written.
        setPutts(holeState, binding.puttsPicker.value)
        setFairway(holeState, binding.fairwayPicker.value)
        setBunker(holeState, binding.bunkerPicker.value)
        setPenalties(holeState, binding.penalitiesPicker.value)
        setGrossScore(holeState, binding.grossScorePicker.value)
        holeState.updateTotals()
        holeState.updateStatistics()
    }

    private fun setPenalties(holeState: HoleState, penalties: Int) {
        holeState.setPenalties(penalties)
        binding.puttsPicker.run {
            maxValue = holeState.maxPutts!! + 1
        }
    }

    private fun setPutts(holeState: HoleState, puttQuantity: Int) {
        // Picker value 0 maps to null putts; picker value 3 maps to 2 putts.
        val truePuttQuantity = puttQuantity - 1
        (if (truePuttQuantity < 0) null else truePuttQuantity).let {
            // Picker value 1 would store 0 strokes, so it is treated as no score. Any other shown
            // score is stored before the putts so the hole has one to check them against.
            if (holeState.grossScore == null && binding.grossScorePicker.value != 1) {
                holeState.setGrossScore(binding.grossScorePicker.value - 1)
            }
            holeState.setPutts(it)
            binding.penalitiesPicker.run {
                // The penalties picker has no offset slot, so its maximum is maxPenalties as is.
                maxValue = holeState.maxPenalties!!
            }
        }
    }

    private fun setGrossScore(holeState: HoleState, grossScore: Int) {
        (grossScore - 1).let {
            // Example: picker value 5 stores 4 strokes; only a picker value below 0 would store
            // null.
            holeState.setGrossScore(if (it < -1) null else it)
            if (holeState.putts == null) {
                // Putts are filled from their picker only when the hole has none, and picker value
                // 0 maps to null just as in setPutts.
                holeState.setPutts((binding.puttsPicker.value - 1).takeIf { it >= 0 })
            }
            binding.puttsPicker.run {
                maxValue = holeState.maxPutts!! + 1
            }
            binding.penalitiesPicker.run {
                maxValue = holeState.maxPenalties!!
            }
        }
    }

    fun bindHole(hole: HoleState, scoring: RoundScoring, onHoleUpdated: (HoleState) -> Unit) {
        this.changeListener = { updatePickers(hole); onHoleUpdated(hole) }

        // A stored gross score of 0 and a missing one both give picker value 1, which the next
        // check treats as unscored.
        var grossScore = (hole.grossScore ?: 0) + 1
        // Without an entered score, start from the expected strokes for the hole
        if (grossScore == 1 && hole.par != null && hole.handicapStrokes != null) {
            // Example: a par-based count of 4 strokes starts the picker at 5. The cast throws for
            // any score that is not Score.Strokes.Strokes.
            grossScore = (Score.forPar(hole.par, hole.handicapStrokes,
                scoring).score as Score.Strokes.Strokes).count + 1
        }
        binding.grossScorePicker.value = grossScore

        if (hole.putts != null) {
            binding.puttsPicker.run {
                maxValue = hole.maxPutts!! + 1
                value = hole.putts!! + 1
            }
        } else {
            // Default putts are seeded only when the hole's gross score is missing or 0. Setting
            // maxValue to grossScore - 1 keeps putts below the shown strokes: gross picker 5 (4
            // strokes) allows picker 4, which is 3 putts.
            val trueGrossScore = hole.grossScore ?: 1
            if (trueGrossScore == 1) {
                val baseScore = Score.forPar(hole.par,
                    hole.handicapStrokes, scoring).putts
                if (baseScore != null) {
                    binding.puttsPicker.run {
                        maxValue = grossScore - 1
                        value = baseScore + 1
                    }
                }
            }
        }

        // A stored penalty count of 0 takes the default path, just as null does.
        if (hole.penalties != null && hole.penalties != 0) {
            binding.penalitiesPicker.run {
                maxValue = hole.maxPenalties!!
                value = hole.penalties!!
            }
        } else {
            val trueGrossScore = hole.grossScore ?: 1
            if (trueGrossScore == 1) {
                val basePenalties = Score.forPar(hole.par,
                    hole.handicapStrokes, scoring).penalties
                binding.penalitiesPicker.run {
                    // The first argument is the gross picker value minus the putts picker value
                    // minus 2; for example, gross 5 and putts 3 give 0.
                    maxValue = k_2.e(
                        binding.grossScorePicker.value - binding.puttsPicker.value - 2,
                        basePenalties
                    )
                    value = basePenalties
                }
            }
        }

        // Picker value 0 means no fairway answer; otherwise the value is the ordinal plus one,
        // matching setFairway.
        binding.fairwayPicker.value = hole.fairwayHit?.ordinal?.plus(1) ?: 0
        binding.bunkerPicker.value = when (hole.bunkerHit) {
            null -> 0
            false -> 1
            true -> 2
        }
        // Firing once writes the seeded picker values into the hole and reports it, so a fresh
        // hole already holds the defaults when bindHole returns.
        changeListener?.invoke()
    }
}
