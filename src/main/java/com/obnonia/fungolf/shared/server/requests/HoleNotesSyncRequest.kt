/*
 * Bundles hole notes with the last sync timestamp, an Int, into one request.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerHoleNote

@Keep
data class HoleNotesSyncRequest(val lastSyncTimestamp: Int, val holeNotes: List<ServerHoleNote>)
