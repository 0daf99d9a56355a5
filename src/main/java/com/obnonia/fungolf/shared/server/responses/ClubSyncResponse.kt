/*
 * Wraps a list of ServerClub values in a class kept from shrinking.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep
import com.obnonia.synckotlin.ServerClub

@Keep
data class ClubSyncResponse(
        val clubs: List<ServerClub>)
