/*
 * Bundles one round player's dated record, per-hole scores, shot trails and dated scoring info, so
 * that two copies of the same player can be merged field by field.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.DatedBox
import com.obnonia.synckotlin.sync.Identifiable
import com.obnonia.synckotlin.sync.Mergeable
import com.obnonia.synckotlin.sync.SyncMergeKt.mergeIdentifiableSets
import com.obnonia.synckotlin.sync.SyncMergeKt.mergeMergeableSets
import com.obnonia.synckotlin.sync.SyncMergeKt.newerOf

@Keep
data class ServerScorecardPlayer(
    val roundPlayer: DatedBox<ServerRoundPlayer>,
    val scores: Set<ServerScorecardScore>,
    val shotTrails: Set<ServerShotTrail>,
    val scoringInfo: DatedBox<ServerPlayerScoringInfo>,
) : Identifiable, Mergeable<ServerScorecardPlayer> {
    /**
     * The round player's uuid is the identity that pairs copies for merging.
     */
    override fun id(): String {
        return roundPlayer.value.uuid
    }

    override fun merge(right: ServerScorecardPlayer): ServerScorecardPlayer {
        // Both sides must describe the same round player.
        assert(this.id() == right.id())

        // The boxed fields take the newer side via `newerOf`. Scores are combined by hole id, and
        // shot trails through their own merge.
        return ServerScorecardPlayer(
            roundPlayer = newerOf(this.roundPlayer, right.roundPlayer),
            scores = mergeIdentifiableSets(this.scores, right.scores),
            shotTrails = mergeMergeableSets(this.shotTrails, right.shotTrails),
            scoringInfo = newerOf(this.scoringInfo, right.scoringInfo),
        )
    }
}
