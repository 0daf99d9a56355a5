/*
 * An immutable round participant: its own uuid, the player's uuid, and optional profile fields.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

@Keep
data class ServerRoundPlayer(
    val uuid: String,
    val playerUUID: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val pictureUUID: String?
)
