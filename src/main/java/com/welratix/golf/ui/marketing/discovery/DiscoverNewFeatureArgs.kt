package com.welratix.golf.ui.marketing.discovery

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import featurediscovery.DiscoverNewFeature

@Keep
data class DiscoverNewFeatureArgs(
    val feature: DiscoverNewFeature,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the enum constant name is written, and createFromParcel reads it back with valueOf,
     * which throws for a name no longer in DiscoverNewFeature.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order in which you read the data from the Parcel must be the same order in which
        // you wrote the data,
        out.writeString(feature.name)
    }

    class DiscoverNewFeatureArgsCreator : Parcelable.Creator<DiscoverNewFeatureArgs> {
        override fun createFromParcel(parcel: Parcel): DiscoverNewFeatureArgs {
            return DiscoverNewFeatureArgs(
                DiscoverNewFeature.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DiscoverNewFeatureArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DiscoverNewFeatureArgsCreator()
    }
}
