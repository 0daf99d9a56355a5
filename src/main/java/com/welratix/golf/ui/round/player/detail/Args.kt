/*
 * Sealed set of five parcelable argument types: four carry the UUID strings a receiver needs (one
 * also a Tee), and Empty carries nothing. @Keep keeps the class from being removed by code
 * shrinking.
 */
package com.welratix.golf.ui.round.player.detail

import android.os.Parcelable
import androidx.annotation.Keep
import com.welratix.golf.ui.round.Tee
import kotlinx.parcelize.Parcelize

@Keep
sealed class Args : Parcelable {
    @Parcelize
    data class CreateRoundPlayer(val courseUuid: String) : Args()

    @Parcelize
    data class EditRoundPlayer(val courseUuid: String, val playerUuid: String) : Args()

    @Parcelize
    data class EditFriendRoundSetup(
        val courseUuid: String,
        val friendUuid: String,
        val currentTee: Tee,
    ) : Args()

    @Parcelize
    data class EditFriend(val friendUuid: String) : Args()

    @Parcelize
    object Empty : Args()
}
