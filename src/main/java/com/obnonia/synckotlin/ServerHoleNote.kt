/*
 * Holds a synced hole note whose id is its uuid; info may be null.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Identifiable

@Keep
data class ServerHoleNote(
    val syncTimestamp: Int,
    val uuid: String,
    val info: ServerHoleNoteInfo?,
) : Identifiable {
    override fun id(): String = uuid
}
