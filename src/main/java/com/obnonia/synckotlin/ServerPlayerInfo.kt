/*
 * Holds a player's profile fields, all nullable except the date that Dated reads; pictureData
 * alone is mutable and defaults to null.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Dated
import java.util.Date

@Keep
data class ServerPlayerInfo(
    val firstName: String?,
    val lastName: String?,
    val deciIndex: Int?,
    val pictureUUID: String?,
    var pictureData: String? = null,
    val email: String?,
    val date: Date,
) : Dated {
    override fun date(): Date = date
}
