/*
 * Wraps a list of ServerHoleNote values in a class kept from shrinking.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerHoleNote

@Keep
data class HoleNoteSyncResponse(
        val holeNotes: List<ServerHoleNote>)
