/*
 * Body of a golf club sync request: the last counter, sent under the lastSyncTimestamp key, plus a
 * list of club records.
 */
package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GolfClubsSyncRequestJson(
    @SerializedName("lastSyncTimestamp")
    val lastSyncCounter: Int,
    @SerializedName("golf_clubs")
    val golfClubs: List<GolfClubSyncJson>,
)
