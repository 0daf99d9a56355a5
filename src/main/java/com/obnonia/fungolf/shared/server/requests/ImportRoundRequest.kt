/*
 * Names a round and a player by uuid; player_uuid serializes under that exact key.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep

@Keep
data class ImportRoundRequest(val player_uuid: String, val uuid: String)
