/*
 * Wraps a list of ServerRound values in a class kept from shrinking.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerRound

@Keep
data class RoundSyncResponse(
        val rounds: List<ServerRound>)
