/*
 * Holds one immutable location fix: coordinates, an epoch-millisecond timestamp, altitude,
 * accuracy and the source that produced it. It is Parcelable so it can travel in Bundles and
 * Intents. The companion builds instances from raw coordinates stamped with the current time or
 * from an Android Location. One shared UNKNOWN instance with NaN coordinates stands for "no
 * location". writeToParcel and CREATOR must read and write the same six fields in the same order.
 */
package com.welratix.shared.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.geo.DistanceFormatter
import java.util.concurrent.TimeUnit

@Keep
data class Location(
    val lat: Double,
    val lng: Double,
    val date: Long,
    val altitude: Double = 0.0,
    val accuracy: Float = 0f,
    val source: LocationSource = LocationSource.UNKNOWN
) : Parcelable {

    companion object {
        /**
         * The date is fixed when the companion first initializes, and isValid compares against
         * this exact value.
         */
        private val UNKNOWN = create(Double.NaN, Double.NaN)

        @JvmStatic
        fun create(lat: Double, lng: Double): Location {
            // Altitude and accuracy default to 0 and the source to UNKNOWN; the date comes from
            // the wall clock.
            return Location(lat, lng, System.currentTimeMillis())
        }

        fun fromAndroidLocation(location: android.location.Location, source: LocationSource): Location {
            return Location(
                location.latitude,
                location.longitude,
                location.time,
                location.altitude,
                location.accuracy,
                source
            )
        }

        fun getUnknown(): Location {
            return UNKNOWN
        }

        /**
         * Returns the same instance as getUnknown.
         */
        fun getEmpty(): Location = UNKNOWN

        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readFloat(),
                    LocationSource.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun distanceTo(otherLat: Double, otherLng: Double): Float {
        return DistanceFormatter.instance.distanceTo(this, otherLat, otherLng)
    }

    fun distanceTo(location: Location): Float {
        return distanceTo(location.lat, location.lng)
    }

    fun hasSameLatLng(location: Location): Boolean {
        // This uses exact Double comparison; because NaN never equals NaN,
        // UNKNOWN.hasSameLatLng(UNKNOWN) is false.
        return lat == location.lat && lng == location.lng
    }

    fun isRecent(): Boolean {
        // The threshold is now minus 3,600,000 ms. For example, with now at 10,000,000 a fix is
        // recent only if its date is above 6,400,000.
        return date > System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)
    }

    fun isValid(): Boolean {
        // Data-class equality covers all six fields, including date, so a NaN location made later
        // by create carries a different timestamp and counts as valid.
        return this != UNKNOWN
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeLong(date)
        out.writeDouble(altitude)
        out.writeFloat(accuracy)
        out.writeString(source.name)
    }
}
