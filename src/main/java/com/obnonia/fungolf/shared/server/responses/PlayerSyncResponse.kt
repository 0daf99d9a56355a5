/*
 * Wraps a list of ServerPlayer values in a class kept from shrinking.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerPlayer

@Keep
data class PlayerSyncResponse(
        val players: List<ServerPlayer>)
