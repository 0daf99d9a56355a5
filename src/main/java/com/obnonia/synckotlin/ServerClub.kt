/*
 * Holds a synced club record keyed by ClubKey, and merge combines two copies of the same club into
 * one.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.DatedBox
import com.obnonia.synckotlin.sync.Identifiable
import com.obnonia.synckotlin.sync.SyncMergeKt.newerOf
import com.obnonia.synckotlin.ClubMappingKt.formatClubKey
import com.welratix.golf.domain.club.ClubKey
import kotlin.math.max

@Keep
data class ServerClub(
    val syncTimestamp: Int,
    val key: ClubKey?,
    val info: DatedBox<ServerClubInfo>,
) : Identifiable {
    /**
     * A null key yields an empty id.
     */
    override fun id(): String = key?.let {
        formatClubKey(it)
    }.orEmpty()

    companion object {
        fun merge(left: ServerClub, right: ServerClub): ServerClub {
            assert(left.key == right.key)

            // Keeps the later sync stamp, so 5 and 9 give 9.
            val timestamp = max(left.syncTimestamp, right.syncTimestamp)

            // newerOf picks the info box; the sync stamps play no part in that choice.
            val info = newerOf(
                left.info,
                right.info
            )
            return ServerClub(timestamp, left.key, info)
        }
    }
}
