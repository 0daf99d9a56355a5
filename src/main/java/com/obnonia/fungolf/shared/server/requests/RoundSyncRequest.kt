/*
 * Sends rounds with the last sync timestamp; history is nullable, so Gson can leave it out.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerRound

@Keep
data class RoundSyncRequest(val lastSyncTimestamp: Int, val rounds: List<ServerRound>, val history: RoundSyncHistory?)
