/*
 * Pairs a hole number with its dated shot list, so sync code can key trails by hole through id()
 * and combine two copies with mergeDatedArrays.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

import com.obnonia.synckotlin.sync.DatedArray
import com.obnonia.synckotlin.sync.Identifiable
import com.obnonia.synckotlin.sync.Mergeable
import com.obnonia.synckotlin.sync.SyncMergeKt.mergeDatedArrays

@Keep
data class ServerShotTrail(
        val holeNumber: Int,
        val shots: DatedArray<ServerShot>
) : Identifiable, Mergeable<ServerShotTrail> {

    override fun id(): String = holeNumber.toString()

    override fun merge(right: ServerShotTrail): ServerShotTrail {
        // The result always keeps this trail's hole number, since right.holeNumber is never read.
        return ServerShotTrail(holeNumber, mergeDatedArrays(shots, right.shots))
    }
}
