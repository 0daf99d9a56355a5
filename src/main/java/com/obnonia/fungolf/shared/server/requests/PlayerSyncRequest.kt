/*
 * Bundles players to sync with the last sync timestamp into one request.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerPlayer

@Keep
data class PlayerSyncRequest(val lastSyncTimestamp: Int, val players: List<ServerPlayer>)
