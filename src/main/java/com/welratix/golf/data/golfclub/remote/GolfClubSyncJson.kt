/*
 * Describes one golf club in sync payloads for Gson: a uuid, a counter sent under the
 * syncTimestamp key, and dated info.
 */
package com.welratix.golf.data.golfclub.remote

import androidx.annotation.Keep
import com.welratix.golf.data.common.remote.DatedBoxJson
import com.google.gson.annotations.SerializedName

@Keep
data class GolfClubSyncJson(
    @SerializedName("syncTimestamp")
    val syncCounter: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("info")
    val info: DatedBoxJson<InfoJson>,
) {
    @Keep
    object InfoJson
}
