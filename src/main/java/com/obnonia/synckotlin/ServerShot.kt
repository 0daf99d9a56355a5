/*
 * Records one shot: its uuid, which serves as its id, its date, an optional club key, a required
 * start location, an optional end location and an optional lie.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.Dated
import com.obnonia.synckotlin.sync.Identifiable
import java.util.Date

@Keep
data class ServerShot(
    val uuid: String,
    val date: Date,
    val clubKey: String?,
    val initialLocation: Location,
    val finalLocation: Location?,
    val lie: Int?,
) : Dated, Identifiable {
    /**
     * A plain latitude and longitude pair.
     */
    @Keep
    data class Location(
        val lat: Double,
        val lng: Double
    )

    override fun id(): String {
        return uuid
    }

    override fun date(): Date {
        return date
    }
}
