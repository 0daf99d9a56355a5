/*
 * Loads completed rounds from the DAO on the injected IO dispatcher and turns each round into a
 * RoundRecord built from its first scorecard. It passes those records to RoundStatistics and
 * converts the results into an ordered list of stat items. That list holds the best round, average
 * putts, greens in regulation, longest drive, a score-distribution chart and a score-by-par chart,
 * and it goes to updateStats from the base class. Each refresh builds a fresh list from one DAO
 * snapshot, so nothing carries over between refreshes.
 */
package com.obnonia.androidapp.tag.me.stats

import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.fungolf.shared.golf.HoleScore
import com.obnonia.fungolf.shared.golf.MeasurementSystem
import com.obnonia.fungolf.shared.golf.RelativeScore
import com.obnonia.fungolf.shared.golf.RoundRecord
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.obnonia.fungolf.shared.golf.RoundStatistics
import com.obnonia.fungolf.shared.golf.Scorecard
import com.welratix.golf.R
import f7.ClubMapper
import j6.ShotMapper
import k6.CompleteRound
import k6.CompleteRoundDao
import kl.DistanceFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import qj.ParFormatter
import timber.log.Timber
import java.util.Date
import uf.TextFormat

internal class StatsListViewModel(
        private val ioDispatcher: CoroutineDispatcher,
        private val completeRoundDao: CompleteRoundDao
) : StatsViewModel() {
    /**
     * Runs a first load with no club filter as soon as the view model is created.
     */
    init {
        refreshStats()
    }

    /**
     * golfClubId is passed to the DAO unchanged. Calling this again replaces the published stats
     * with a newly computed list.
     */
    fun refreshStats(golfClubId: Int? = null) {
        viewModelScope.launch(ioDispatcher) {
            // first() takes only the first emission and stops collecting. Later database changes
            // are not shown until refreshStats is called again. updateStats is invoked from the IO
            // dispatcher context.
            completeRoundDao.getCompleteRounds(golfClubId).first().also { rounds ->
                updateStats(processScoreStats(rounds))
            }
        }
    }

    /**
     * Always returns six items in a fixed order: the best-round row, average putts, greens in
     * regulation, the longest-drive row, the distribution chart and the score-by-par chart.
     */
    private fun processScoreStats(rounds: List<CompleteRound>): ArrayList<StatItem> {

        Timber.i("processScoreStats is called with ${rounds.size} rounds")

        // Each CompleteRound needs a non-null round and at least one scorecard, or this mapping
        // throws. A null stroke count leaves the hole without a score, and -1 marks strokes as
        // Unrecorded. A shot is dropped when it has no end point, no club, or a club name that
        // ClubMapper does not map. Otherwise its distance runs from its start point to its end
        // point.
        val records = rounds.map { round ->
            RoundRecord(
                    id = round.round!!.uuid,
                    date = Date(round.round!!.startedAt.epochMillis),
                    name = round.round!!.eventName ?: "",
                    holes = round.scorecards[0].holeStates.map { holeState ->
                        Scorecard.HoleRecord(
                                par = holeState.par.toInt(),
                                handicapIndex = holeState.hcp.toInt(),
                                handicapStrokes = holeState.handicapStrokes.toInt(),
                                score = holeState.strokes?.let { strokeCount ->
                                    HoleScore(
                                            strokes = when (strokeCount) {
                                                -1 -> HoleScore.Strokes.Unrecorded
                                                else -> HoleScore.Strokes.Count(strokeCount)
                                            },
                                            putts = holeState.putts,
                                            penalties = holeState.penalties.toInt(),
                                            fairwayHit = holeState.fairwayHit,
                                            flagged = holeState.flagged
                                    )
                                }
                        )
                    },
                    shotGroups = round.scorecards[0].holeShots.map { groupedShotList ->
                        RoundRecord.ShotGroup(
                                shots = groupedShotList.shots
                                        .filter { it.to != null }
                                        .mapNotNull { it ->
                                            it.club?.let { clubName ->
                                                ClubMapper.from(clubName)
                                            }?.let { club ->
                                                RoundRecord.ClubDistance(
                                                        distance = ShotMapper.toLocation(it.from).distanceTo(ShotMapper.toLocation(it.to!!)),
                                                        club = club
                                                )
                                            }
                                        }
                        )
                    }
            )
        }

        val roundStatistics = RoundStatistics(records)
        val statItems = ArrayList<StatItem>()
        // ArrayList.add always returns true, so the elvis branch runs only when bestRound() is
        // null. In that case a placeholder row with a null id, null date and empty name takes the
        // first slot.
        roundStatistics.bestRound()
                ?.let { roundScore ->
                    statItems.add(
                            StatRow(
                                    id = roundScore.round.id,
                                    stat = StatValue(
                                            value = ParFormatter.format(roundScore.score, RoundScoring.toPar),
                                            description = R.string.best_to_par_score,
                                            date = roundScore.round.date,
                                            name = roundScore.round.name.trim()
                                    )
                            ))
                }
                ?: statItems.add(
                        StatRow(
                                id = null,
                                stat = StatValue(
                                        value = StatFormatter.formatNumber(null),
                                        description = R.string.best_to_par_score,
                                        date = null,
                                        name = ""
                                )
                        ))

        // formatNumber also takes null, as the placeholder above shows, so the average goes
        // straight to it.
        statItems.add(
                StatValue(
                        value = StatFormatter.formatNumber(roundStatistics.averagePutts()),
                        description = R.string.average_putt_per_hole
                )
        )

        // Greens in regulation is shown through the percent formatter rather than the number
        // formatter.
        statItems.add(
                StatValue(
                        value = StatFormatter.formatPercent(roundStatistics.greensInRegulation()),
                        description = R.string.greens_in_regulation
                )
        )

        // When no drive exists, the row gets a "-" value, a null unit, a null id, a null date and
        // a null name. This keeps the list at a fixed length.
        val longestDrive = roundStatistics.longestDrive()
        statItems.add(
                StatRow(
                        id = longestDrive?.round?.id,
                        stat = StatValue(
                                value = longestDrive?.let {
                                    DistanceFormat.format(it.distance.toFloat())
                                } ?: "-",
                                unit = longestDrive?.let {
                                    // Any measurement system other than METERS is labelled as
                                    // yards.
                                    when (DistanceFormat.measurementSystem()) {
                                        MeasurementSystem.METERS ->
                                            TextFormat.capitalize(WelraTixGolfApp.getInstance().applicationContext.getString(R.string.meters))
                                        else ->
                                            TextFormat.capitalize(WelraTixGolfApp.getInstance().applicationContext.getString(R.string.yards))
                                    }
                                },
                                description = R.string.longest_drive,
                                date = longestDrive?.round?.date,
                                name = longestDrive?.round?.name?.trim()
                        )
                )
        )

        // The charts come last, after all the single-value rows.
        statItems.add(buildScoreDistributionChart(roundStatistics))
        statItems.add(buildScoreByParChart(roundStatistics))

        return statItems
    }

    /**
     * Builds one entry per RelativeScore, in enum order. Each entry's color is taken from the
     * palette by its position, and the six colors line up with the six RelativeScore names listed
     * in uiName.
     */
    private fun buildScoreDistributionChart(roundStatistics: RoundStatistics): ChartData {
        val palette = listOf(
                R.color.eagle,
                R.color.birdie,
                R.color.par,
                R.color.bogey,
                R.color.double_bogey,
                R.color.triple_bogey
        )
        // Converted to a list of pairs so that each bucket can be looked up by its RelativeScore
        // key.
        val scoreDistribution = roundStatistics.scoreDistribution().toList()
        return ChartData(
                type = ChartType.GRAPH,
                description = R.string.score_distribution,
                maxValue = 100,
                entries = RelativeScore.values().mapIndexed { index, relativeScore ->
                    val distribution = scoreDistribution.firstOrNull { it.first == relativeScore }
                    // A bucket share of 0.25 becomes a value of 25.0 on a scale capped at 100. A
                    // RelativeScore that is missing from the distribution gets 0.0, so every
                    // bucket always appears.
                    ChartEntry(
                            text = WelraTixGolfApp.getInstance()
                                    .getString(relativeScore.uiName()),
                            value = distribution?.let { it.second * 100 } ?: 0.0,
                            marker = null,
                            valueStylePosition = ChartStyles.Plain,
                            backgroundColorRes = palette[index % palette.size]
                    )
                }
        )
    }

    /**
     * Builds one labelled entry per par value in the breakdown, with the par also used as the
     * marker. Each bar's color comes from how far its score is from that par.
     */
    private fun buildScoreByParChart(roundStatistics: RoundStatistics): ChartData {
        val parBreakdown = roundStatistics.parBreakdown().toList()
        val entries = parBreakdown.map { (par, score) ->
            ChartEntry(
                    text = WelraTixGolfApp.getInstance().getString(R.string.par_with_param, par),
                    value = score,
                    marker = par,
                    valueStylePosition = ChartStyles.Labeled(),
                    backgroundColorRes = colorForScore(par, score)
            )
        }

        // With no data, the chart shows three zero bars for par 3, 4 and 5 on a scale of 6. The
        // bars have no marker and use the par color, so the chart keeps its shape when there are
        // no rounds.
        return if (entries.isEmpty()) {
            val defaultMax = 6
            val defaultEntries = listOf(
                    ChartEntry(
                            text = WelraTixGolfApp.getInstance().getString(R.string.par_with_param, 3),
                            value = 0.0,
                            marker = null,
                            valueStylePosition = ChartStyles.Labeled(),
                            backgroundColorRes = R.color.par
                    ),
                    ChartEntry(
                            text = WelraTixGolfApp.getInstance().getString(R.string.par_with_param, 4),
                            value = 0.0,
                            marker = null,
                            valueStylePosition = ChartStyles.Labeled(),
                            backgroundColorRes = R.color.par
                    ),
                    ChartEntry(
                            text = WelraTixGolfApp.getInstance().getString(R.string.par_with_param, 5),
                            value = 0.0,
                            marker = null,
                            valueStylePosition = ChartStyles.Labeled(),
                            backgroundColorRes = R.color.par
                    )
            )
            ChartData(ChartType.GRAPHWITHMARKER, R.string.score_by_par, defaultMax, defaultEntries)
        } else {
            // The scale is the largest value plus one, truncated to an integer. For example, a
            // largest value of 4.6 gives 5.6, which becomes 5.
            ChartData(
                    type = ChartType.GRAPHWITHMARKER,
                    description = R.string.score_by_par,
                    maxValue = ((entries.maxOfOrNull { it.value }?.plus(1))
                            ?: 0.0).toInt(),
                    entries = entries
            )
        }
    }

    /**
     * Classifies a fractional score using half-stroke boundaries around par. For example, with par
     * 4, a score of 4.6 gives a diff of 0.6, which is bogey. A score of 3.4 gives -0.6, which is
     * birdie, and exactly 4.5 gives 0.5, which is still par.
     */
    private fun colorForScore(par: Int, score: Double): Int {
        val diff = score - par
        return when {
            diff <= -1.5 -> R.color.eagle     // Eagle or better
            diff <= -0.5 -> R.color.birdie    // Birdie
            diff <= 0.5 -> R.color.par        // Par
            diff <= 1.5 -> R.color.bogey      // Bogey
            diff <= 2.5 -> R.color.double_bogey // Double bogey
            else -> R.color.triple_bogey      // Triple bogey or worse
        }
    }

    companion object {
        /**
         * The when has a branch for each RelativeScore value and no else, so a new enum value will
         * not compile until it gets a string here.
         */
        private fun RelativeScore.uiName() = when (this) {
            RelativeScore.EAGLE_OR_BETTER -> R.string.eagle
            RelativeScore.BIRDIE -> R.string.birdie
            RelativeScore.PAR -> R.string.par_stat
            RelativeScore.BOGEY -> R.string.bogey
            RelativeScore.DOUBLE_BOGEY -> R.string.double_bogey
            RelativeScore.TRIPLE_BOGEY_OR_WORSE -> R.string.triple_bogey
        }
    }
}
