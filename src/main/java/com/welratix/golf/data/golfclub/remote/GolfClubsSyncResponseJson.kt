/*
 * Gson shape of the sync reply: the golf club records under golf_clubs.
 */
package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GolfClubsSyncResponseJson(
    @SerializedName("golf_clubs")
    val golfClubs: List<GolfClubSyncJson>,
)
