package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import pb.c_2

/**
 * Uses the same "golf_clubs" key and club shape as the request.
 */
@Keep
data class GolfClubsSyncResponseJson(
    @c_2("golf_clubs")
    val golfClubs: List<GolfClubSyncJson>,
)
