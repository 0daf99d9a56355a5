/*
 * Pairs a uuid string with a list of RoundUserInfo player entries.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep

@Keep
data class RoundInfoResponse(
        val uuid: String,
        val players: List<RoundUserInfo>)
