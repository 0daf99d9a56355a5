package com.obnonia.fungolf.shared.server.models

import androidx.annotation.Keep
import java.util.Locale

/** Latitude and longitude used for remote requests. */
@Keep
data class LatLngRemote(val lat: Double, val lng: Double) {
    override fun toString(): String {
        // Fixed locale keeps "." decimals, e.g. "1.5000000,2.0000000", under any device locale.
        return String.format(Locale("en", "US", "POSIX"), "%.7f,%.7f", lat, lng)
    }
}
