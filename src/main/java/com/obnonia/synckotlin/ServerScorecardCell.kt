/*
 * Holds the fixed per-hole scorecard data: hole number, par, hcp and handicap strokes.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

@Keep
data class ServerScorecardCell(
    val holeNumber: Int,
    val par: Int,
    val hcp: Int,
    val handicapStrokes: Int,
)
