/*
 * Bundles clubs to sync with the last sync timestamp into one request.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerClub

@Keep
data class ClubSyncRequest(val lastSyncTimestamp: Int, val clubs: List<ServerClub>)
