package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import pb.c_2

/**
 * The value is a counter, but its wire key stays "syncTimestamp".
 */
@Keep
data class GolfClubSyncJson(
    @c_2("syncTimestamp")
    val syncCounter: Int,
    @c_2("uuid")
    val uuid: String,
    @c_2("info")
    val info: zg.c_2<InfoJson>,
) {
    @Keep
    object InfoJson
}
