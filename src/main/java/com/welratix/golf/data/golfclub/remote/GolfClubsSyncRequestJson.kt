package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import pb.c_2

/**
 * lastSyncCounter is sent under the wire key "lastSyncTimestamp", not a name matching the
 * property.
 */
@Keep
data class GolfClubsSyncRequestJson(
    @c_2("lastSyncTimestamp")
    val lastSyncCounter: Int,
    @c_2("golf_clubs")
    val golfClubs: List<GolfClubSyncJson>,
)
