/*
 * Carousel entries, either an image or a video, that can travel through a Parcel. Each subtype
 * writes its fields in a fixed order, and its CREATOR reads them back in that same order.
 */
package com.obnonia.androidapp.tag.watch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

sealed class CarouselItem : Parcelable {

    @Keep
    data class Image(val title: Int, val resId: Int) : CarouselItem() {

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel: title first, then resId.
         */
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(title)
            out.writeInt(resId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image = Image(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Video(val title: Int, val previewResId: Int, val url: String) : CarouselItem() {

        override fun describeContents(): Int = 0

        /**
         * Written as title, previewResId, then url. createFromParcel reads them in this order and
         * asserts that the url string is non-null.
         */
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(title)
            out.writeInt(previewResId)
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
                override fun createFromParcel(parcel: Parcel): Video =
                    Video(parcel.readInt(), parcel.readInt(), parcel.readString()!!)

                override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
            }
        }
    }
}
