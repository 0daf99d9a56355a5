/*
 * Groups a player's scorecard cells, tee, deciIndex and custom handicap flag.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

@Keep
data class ServerPlayerScoringInfo(
    val cells: List<ServerScorecardCell>,
    val tee: ServerTee,
    val deciIndex: Int,
    val hasCustomHandicapIndex: Boolean
)
