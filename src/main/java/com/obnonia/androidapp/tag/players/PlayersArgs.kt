/*
 * Carries one PlayersState through a Parcel by writing the enum's name, and reads it back with
 * valueOf, so both sides must use the same PlayersState constants.
 */
package com.obnonia.androidapp.tag.players

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayersArgs(
    val state: PlayersState,
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PlayersArgs> {
                // A missing string fails the !! check, and a name that matches no constant makes
                // valueOf throw.
                override fun createFromParcel(source: Parcel) = PlayersArgs(PlayersState.valueOf(source.readString()!!))

                override fun newArray(size: Int) = arrayOfNulls<PlayersArgs>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(state.name)
    }
}
