/*
 * ServerRoundInfo holds a round's editable details, each field wrapped in a DatedBox so that merge
 * can resolve every field on its own with newerOf. The scorecard is merged differently, by
 * combining the two player lists with mergeMergeableArrays. Its date() returns the boxed start
 * time, which ServerRound.date() relies on.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

import com.obnonia.fungolf.shared.golf.Golf
import com.obnonia.synckotlin.sync.DatedBox
import com.obnonia.synckotlin.sync.Dated
import com.obnonia.synckotlin.sync.Mergeable
import com.obnonia.synckotlin.sync.SyncMergeKt.mergeMergeableArrays
import com.obnonia.synckotlin.sync.SyncMergeKt.newerOf
import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class ServerRoundInfo(
        val courseUUID: String,
        val courseIdentity: DatedBox<CourseIdentity>,
        val startedAt: DatedBox<Date>,
        val finishedAt: DatedBox<Date>,
        val scoringSystem: DatedBox<ScoringSystem>,
        val scorecard: Scorecard,
        val eventName: DatedBox<String>,
        @SerializedName("competition")
        val isCompetitionMode: DatedBox<Boolean>
) : Dated, Mergeable<ServerRoundInfo> {
    override fun date(): Date = startedAt.value

    /**
     * The whole scoring system sits in one box, so merge replaces it as a unit rather than field
     * by field.
     */
    @Keep
    data class ScoringSystem(
            val game: Golf.RoundGame?,
            val scoring: Golf.RoundScoring?,
            @SerializedName("hcpSystem")
            val handicapSystem: Golf.HandicapSystem?,
            val useForHandicap: Boolean?,
            val pcc: Int?
    )

    @Keep
    data class CourseIdentity(
        val clubIntlName: String?,
        val clubLocalName: String?,
        val courseIntlName: String?,
        val courseLocalName: String?
    )

    /**
     * Precondition: both sides are for the same course, and courseUUID comes from this side. Since
     * each box is chosen independently, the result can mix fields from both sides.
     */
    override fun merge(right: ServerRoundInfo): ServerRoundInfo {
        assert (courseUUID == right.courseUUID)

        return ServerRoundInfo(
            courseUUID = courseUUID,
            courseIdentity = newerOf(courseIdentity, right.courseIdentity),
            startedAt = newerOf(startedAt, right.startedAt),
            finishedAt = newerOf(finishedAt, right.finishedAt),
            scoringSystem = newerOf(scoringSystem, right.scoringSystem),
            scorecard = Scorecard (players = mergeMergeableArrays(scorecard.players, right.scorecard.players)),
            eventName = newerOf(eventName, right.eventName),
            isCompetitionMode = newerOf(isCompetitionMode, right.isCompetitionMode)
        )
    }
}
