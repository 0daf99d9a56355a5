/*
 * Holds a hole note's course, green coordinates and text, all mutable, and exposes its date
 * through Dated.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Dated
import java.util.Date

@Keep
data class ServerHoleNoteInfo(
    var courseUUID: String,
    var greenLatitude: Double,
    var greenLongitude: Double,
    var text: String,
    var date: Date,
) : Dated {
    override fun date(): Date = date
}
