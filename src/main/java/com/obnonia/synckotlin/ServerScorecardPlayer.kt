package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.synckotlin.sync.DatedBox
import com.obnonia.synckotlin.sync.Identifiable
import com.obnonia.synckotlin.sync.Mergeable
import com.obnonia.synckotlin.sync.mergeIdentifiableSets
import com.obnonia.synckotlin.sync.mergeMergeableSets
import com.obnonia.synckotlin.sync.newerOf

@Keep
data class ServerScorecardPlayer(
    val roundPlayer: DatedBox<ServerRoundPlayer>,
    val scores: Set<ServerScorecardScore>,
    val shotTrails: Set<ServerShotTrail>,
    val scoringInfo: DatedBox<ServerPlayerScoringInfo>,
) : Identifiable, Mergeable<ServerScorecardPlayer> {
    /**
     * Identity is the round player's uuid, so merging pairs entries for the same round player.
     */
    override fun id(): String {
        return roundPlayer.value.uuid
    }

    /**
     * Each field merges separately: dated boxes keep the newer side, scores merge by hole, and
     * shot trails merge their elements.
     */
    override fun merge(right: ServerScorecardPlayer): ServerScorecardPlayer {
        // Checked only when JVM assertions are enabled; otherwise mismatched players merge
        // silently.
        assert(this.id() == right.id())

        return ServerScorecardPlayer(
            roundPlayer = this.roundPlayer.newerOf(right.roundPlayer),
            scores = this.scores.mergeIdentifiableSets(right.scores),
            shotTrails = this.shotTrails.mergeMergeableSets(right.shotTrails),
            scoringInfo = this.scoringInfo.newerOf(right.scoringInfo),
        )
    }
}
