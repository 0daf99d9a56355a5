/*
 * Holds a synced player whose id is its uuid, with nullable info.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Identifiable

@Keep
data class ServerPlayer(val syncTimestamp: Int, val uuid: String, val info: ServerPlayerInfo?) : Identifiable {
    override fun id(): String = uuid
}
