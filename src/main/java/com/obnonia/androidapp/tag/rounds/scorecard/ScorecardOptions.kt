/*
 * Builds the scorecard picker option arrays and converts a saved CompleteRound into the RoundInfo
 * used by round settings. The option values are getters, so each read creates a new array.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo
import com.obnonia.fungolf.shared.golf.Golf
import app.resources.StringProvider

val scoreOptions: Array<String> get() = createScoreOptions()
val penaltyOptions: Array<String> get() = createPenaltyOptions()
val puttOptions: Array<String> get() = createPuttOptions()

fun CompleteRound.toRoundSettings(stringResources: StringProvider): RoundInfo = createRoundSettings(stringResources)

/**
 * There are 31 entries. Index 0 is "x", index 1 is "-", and a score of n sits at index n+1, so 29
 * is at index 30.
 */
private fun createScoreOptions() = (listOf("x", "-") + (1..29).map(Int::toString)).toTypedArray()

/**
 * There are 28 entries. Index 0 is "-" and index n holds n, for n from 1 to 27.
 */
private fun createPenaltyOptions() = (listOf("-") + (1..27).map(Int::toString)).toTypedArray()

/**
 * There are 30 entries. Index 0 is "-" and n putts sits at index n+1, so zero putts is at index 1.
 */
private fun createPuttOptions() = (listOf("-") + (0..28).map(Int::toString)).toTypedArray()

/**
 * The player whose playerUUID is "me" is left out, so only the other players are listed. The round
 * and every roundPlayer must be non-null, or !! throws.
 */
private fun CompleteRound.createRoundSettings(stringResources: StringProvider) = RoundInfo(
    round!!.courseUUID,
    round!!.eventName,
    Golf.RoundSettings(
        game = round!!.game,
        scoring = round!!.scoring,
        handicapSystem = round!!.handicapSystem,
        handicapEnabled = round!!.useForHandicap,
        holeCount = round!!.pcc
    ),
    roundPlayers
        .filter { it.roundPlayer!!.playerUUID != "me" }
        .map { RoundPlayerInfo.Companion.fromModel(it.roundPlayer!!, stringResources) }
        .toList(),
    round!!.competitionMode
)
