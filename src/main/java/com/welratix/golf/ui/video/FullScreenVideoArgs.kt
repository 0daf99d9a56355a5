/*
 * Parcelable arguments for a full-screen video screen. Only the URL is required, and orientation,
 * scale type and autoplay have defaults. Enums travel as their constant names and the boolean as
 * an int, so writeToParcel and createFromParcel must stay in the same field order.
 */
package com.welratix.golf.ui.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Stops shrinkers from removing or renaming the class.
 */
@Keep
data class FullScreenVideoArgs(
    val videoUrl: String,
    val orientation: Orientation = Orientation.LANDSCAPE,
    val scaleType: ScaleType = ScaleType.FIT_INSIDE,
    val isAutoPlay: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(videoUrl)
            writeString(orientation.name)
            writeString(scaleType.name)
            // Encodes the flag as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (isAutoPlay) 1 else 0)
        }
    }

    enum class Orientation {
        PORTRAIT, LANDSCAPE
    }

    enum class ScaleType {
        FIT_INSIDE, FIT_CROP, FIT_XY
    }

    companion object CREATOR : Parcelable.Creator<FullScreenVideoArgs> {
        override fun createFromParcel(parcel: Parcel): FullScreenVideoArgs {
            // A null string fails at the !! checks, and an unknown enum name makes valueOf throw
            // IllegalArgumentException.
            return FullScreenVideoArgs(
                parcel.readString()!!,
                Orientation.valueOf(parcel.readString()!!),
                ScaleType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FullScreenVideoArgs?> {
            return arrayOfNulls(size)
        }
    }
}
