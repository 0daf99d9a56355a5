/*
 * Builds the list of statistics shown for one finished round and hands it to updateStats from the
 * StatsViewModel base. On creation a coroutine on the I/O dispatcher reads the round once from the
 * DAO by the uuid in the saved navigation arguments, turns its first scorecard into RoundStats,
 * and assembles handicap, score to par, differential, stroke play and Stableford scores plus two
 * charts. Handicap values come from HandicapCalculator or from the round's own handicap system,
 * and both reread every stored round from the DAO, through the lazy RoundSource or through
 * previousDifferentials. Nothing is published until every item in that single launch is built.
 */
package com.obnonia.androidapp.tag.me.stats.scoring

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import clubs.ClubTypes
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.androidapp.tag.me.stats.BarStyle
import com.obnonia.androidapp.tag.me.stats.ChartBar
import com.obnonia.androidapp.tag.me.stats.ChartType
import com.obnonia.androidapp.tag.me.stats.StatChart
import com.obnonia.androidapp.tag.me.stats.StatFormatter
import com.obnonia.androidapp.tag.me.stats.StatGroup
import com.obnonia.androidapp.tag.me.stats.StatItem
import com.obnonia.androidapp.tag.me.stats.StatsViewModel
import com.obnonia.fungolf.shared.golf.HandicapCalculator
import com.obnonia.fungolf.shared.golf.HandicapSystem
import com.obnonia.fungolf.shared.golf.HoleResult
import com.obnonia.fungolf.shared.golf.HoleScores.RoundHole
import com.obnonia.fungolf.shared.golf.RoundData
import com.obnonia.fungolf.shared.golf.RoundData.ShotDistance
import com.obnonia.fungolf.shared.golf.RoundData.ShotGroup
import com.obnonia.fungolf.shared.golf.RoundGame
import com.obnonia.fungolf.shared.golf.RoundProvider
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.obnonia.fungolf.shared.golf.RoundStats
import com.obnonia.fungolf.shared.golf.RoundSummary
import com.obnonia.fungolf.shared.golf.ScoreKind
import com.welratix.golf.R
import database.CompleteRound
import database.CompleteRoundDao
import entities.toLocation
import entities.toRoundSummary
import entities.toScorecardInput
import formatting.ScoreFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import labels.ScoreLabel
import navigation.ScoringArgs
import resources.ResourceProvider
import timber.log.Timber
import java.util.Date

class ScoringViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val completeRoundDao: CompleteRoundDao,
    savedStateHandle: SavedStateHandle,
    private val resources: ResourceProvider
) : StatsViewModel() {
    /**
     * Read once at construction from the navigation arguments; it keys the DAO query in init.
     */
    val uuid: String = ScoringArgs.fromSavedStateHandle(savedStateHandle).uuid
    /**
     * Created on first use, which in this class happens only when handicapIndex hands it to the
     * calculator.
     */
    private val roundSource: RoundSource by lazy {
        RoundSource()
    }

    init {
        viewModelScope.launch(ioDispatcher) {
            // first() takes one snapshot and suspends until the flow emits, so later changes to
            // the round do not rebuild the stats. A round and at least one scorecard are required
            // here, otherwise the indexing or !! throws.
            val combined = completeRoundDao.completeRoundFlow(uuid).first()
            val scorecard = combined.scorecards[0]
            val round = combined.round!!
            // Built from a one-element list, so every derived stat covers this round only. Within
            // each shot group, shots with no target or no club name are dropped and the rest
            // become the straight-line distance from position to target paired with the club type.
            val stats = RoundStats(
                listOf(
                    RoundData(
                        round.uuid,
                        round.timestamp.millis.let { Date(it) },
                        round.eventName,
                        scorecard.holes.map {
                            // A hole with null strokes gets no HoleResult; -1 becomes
                            // Strokes.Unrecorded and any other count, for example 5, becomes
                            // Recorded(5).
                            RoundHole(
                                it.par.toInt(),
                                it.hcp.toInt(),
                                it.handicapStrokes.toInt(),
                                it.strokes?.let { strokes ->
                                    HoleResult(
                                        if (strokes == -1) HoleResult.Strokes.Unrecorded else HoleResult.Strokes.Recorded(
                                            strokes
                                        ),
                                        it.putts,
                                        it.penalties.toInt(),
                                        it.fairwayHit,
                                        it.green
                                    )
                                }
                            )
                        },
                        scorecard.shotGroups.map { shotGroup ->
                            ShotGroup(shotGroup.shots.filter { it.target != null }.mapNotNull { shot ->
                                shot.clubName?.let { ClubTypes.of(it) }
                                    ?.let { ShotDistance(shot.position.toLocation().distanceTo(shot.target!!.toLocation()), it) }
                            })
                        }
                    )
                )
            )
            // The order of the add calls is the order of the list given to updateStats.
            val scoringStats = buildList {
                val handicapIndex =
                    if (HandicapCalculator.isSimulated(combined.handicapSystem())) {
                        handicapIndex(combined)
                    } else {
                        simulatedHandicap(combined)
                    }
                add(StatItem(null, R.string.simulated_hcp, StatFormatter.formatHandicap(handicapIndex)))
                // When totalScore() is null the cell shows a dash instead of a to-par value.
                add(StatItem(null, R.string.score_to_par, stats.totalScore()?.let {
                    ScoreFormatter.toPar(it.value, RoundScoring.toPar)
                } ?: "-"))
                // A null differential is passed to formatDifferential unchanged.
                add(StatItem(
                    null,
                    R.string.score_differential,
                    StatFormatter.formatDifferential(roundDifferential(combined))
                ))
                // Each of the four scores is computed by the scorecard for one game and scoring
                // mode and formatted with a ScoreLabel built from the same pair, so label and
                // score match.
                val strokePlayGross = scorecard.score(
                    combined,
                    RoundScoring.gross,
                    RoundGame.STROKE_PLAY
                ).let {
                    ScoreFormatter.format(
                        resources,
                        it,
                        ScoreLabel(RoundGame.STROKE_PLAY, RoundScoring.gross)
                    )
                }
                val strokePlayNet = scorecard.score(
                    combined,
                    RoundScoring.net,
                    RoundGame.STROKE_PLAY
                ).let {
                    ScoreFormatter.format(
                        resources,
                        it,
                        ScoreLabel(RoundGame.STROKE_PLAY, RoundScoring.net)
                    )
                }
                val stableFordGross = scorecard.score(
                    combined,
                    RoundScoring.gross,
                    RoundGame.STABLEFORD
                ).let {
                    ScoreFormatter.format(
                        resources,
                        it,
                        ScoreLabel(RoundGame.STABLEFORD, RoundScoring.gross)
                    )
                }
                val stableFordNet = scorecard.score(
                    combined,
                    RoundScoring.net,
                    RoundGame.STABLEFORD
                ).let {
                    ScoreFormatter.format(
                        resources,
                        it,
                        ScoreLabel(RoundGame.STABLEFORD, RoundScoring.net)
                    )
                }
                add(
                    StatGroup(
                        null, R.string.game_stroke_play, null,
                        null, listOf(
                            Pair(R.string.scoring_gross, strokePlayGross),
                            Pair(R.string.scoring_net, strokePlayNet)
                        )
                    )
                )
                add(
                    StatGroup(
                        null, R.string.game_stableford, null,
                        null, listOf(
                            Pair(R.string.scoring_gross, stableFordGross),
                            Pair(R.string.scoring_net, stableFordNet)
                        )
                    )
                )
                add(distributionChart(stats))
                add(parChart(stats))
            }

            updateStats(scoringStats)
        }
    }

    /**
     * Throws through !! when the round row is missing; each handicap helper below relies on this
     * or reads round!! directly.
     */
    private fun CompleteRound.handicapSystem(): HandicapSystem {
        return round!!.handicapSystem
    }

    /**
     * The calculator for the round's handicap system derives the differential from this round's
     * summary; null means none was produced.
     */
    private fun roundDifferential(completeRound: CompleteRound): Double? {
        return HandicapCalculator.forSystem(completeRound.handicapSystem())
            .differential(completeRound.toRoundSummary())
    }

    // Maps the average score relative to par onto the matching score colour.
    private fun colorForScore(par: Int, score: Double): Int {
        // Ranges are tested in order and share endpoints, so a boundary takes the better colour:
        // at par 4 an average of 4.5 gives 0.5, which hits the par range first, while 4.6 gives
        // bogey; anything over 2.5, or NaN, falls to triple bogey.
        return when (score - par) {
            in Double.NEGATIVE_INFINITY..-1.5 -> R.color.eagle
            in -1.5..-0.5 -> R.color.birdie
            in -0.5..0.5 -> R.color.par
            in 0.5..1.5 -> R.color.bogey
            in 1.5..2.5 -> R.color.double_bogey
            else -> R.color.triple_bogey
        }
    }

    // Collects differentials of earlier rounds, newest first, up to the handicap system's limit.
    private fun previousDifferentials(completeRound: CompleteRound): List<Double> {
        val handicapSystem = completeRound.handicapSystem()
        // Loads every stored round on the calling thread, which from init is the I/O dispatcher,
        // keeps those dated strictly earlier and sorts them newest first so the loop collects the
        // most recent differentials.
        val previousRounds = completeRoundDao.allCompleteRounds()
            .filter { it.round!!.date < completeRound.round!!.date }
            .sortedWith(RoundDateComparator())
        val differentials = mutableListOf<Double>()
        val maxCount = handicapSystem.previousHcpDiffsMaxCount()
        // This round must have a start timestamp; it is read before the limit check.
        val roundStart = completeRound.round?.timestamp?.start!!
        // A limit of zero or less means the simulation gets an empty history.
        if (maxCount <= 0) return emptyList()
        for (previousRound in previousRounds) {
            // Rounds without a start or handicap system are skipped, as are those starting after
            // this round and those whose system does not support differentials.
            val previousStart = previousRound.round?.timestamp?.start ?: continue
            val system = previousRound.round?.handicapSystem ?: continue
            if (previousStart > roundStart || !system.isHandicapDifferentialSupported) continue
            // Computed by the earlier round's own system from its first scorecard; a null result
            // adds nothing and the loop goes on.
            previousRound.round?.handicapSystem?.handicapDifferential(
                previousRound.round!!.uuid,
                previousRound.scorecards[0].toScorecardInput(),
                previousRound.scorecards[0].adjustedGross
            )?.let { differentials.add(it) }
            // With a limit of 20 and 30 eligible rounds, only the 20 newest are used.
            if (differentials.size >= maxCount) break
        }
        return differentials
    }

    private fun parChart(roundStats: RoundStats): StatChart {
        // One outlined bar per par value, labelled with the par number, its value as height and
        // coloured by colorForScore.
        val data = roundStats.percentageScoreByPar.toList().map { (par, score) ->
            ChartBar(
                WelraTixGolfApp.appContext().getString(R.string.par_with_param, par),
                score,
                par,
                BarStyle.Outlined(),
                colorForScore(par, score)
            )
        }
        // Without per-par data the chart still shows zero bars for par 3, 4 and 5 on a fixed
        // maximum of 6.
        if (data.isEmpty()) {
            return StatChart(
                ChartType.GRAPHWITHMARKER,
                R.string.score_by_par,
                6,
                listOf(3, 4, 5).map {
                    ChartBar(WelraTixGolfApp.appContext().getString(R.string.par_with_param, it), 0.0, null, BarStyle.Outlined(),
                        R.color.par)
                }
            )
        } else {
            // The axis maximum is the tallest value plus one, truncated: 4.6 gives 5.6 and so 5.
            return StatChart(ChartType.GRAPHWITHMARKER, R.string.score_by_par,
                data.maxOf { it.value }.inc().toInt(), data)
        }
    }

    @StringRes
    private fun ScoreKind.labelRes(): Int {
        // The when is exhaustive over ScoreKind, so a new kind will not compile until it gets a
        // label.
        return when (this) {
            ScoreKind.EAGLE_OR_BETTER -> R.string.eagle
            ScoreKind.BIRDIE -> R.string.birdie
            ScoreKind.PAR -> R.string.par_stat
            ScoreKind.BOGEY -> R.string.bogey
            ScoreKind.DOUBLE_BOGEY -> R.string.double_bogey
            ScoreKind.TRIPLE_BOGEY_OR_WORSE -> R.string.triple_bogey
        }
    }

    private fun distributionChart(roundStats: RoundStats): StatChart {
        // Colours are matched to ScoreKind.values() by position, so this list follows the enum's
        // declaration order; the modulo only keeps the index in range.
        val colors = listOf(
            R.color.eagle, R.color.birdie, R.color.par,
            R.color.bogey, R.color.double_bogey, R.color.triple_bogey
        )
        // Values are multiplied by 100 for the fixed 0 to 100 axis, so 0.25 becomes 25.0; a kind
        // missing from the map shows 0.0.
        val percentageByType = roundStats.percentageByType.toList()
        return StatChart(ChartType.GRAPH, R.string.score_distribution, 100,
            ScoreKind.values().mapIndexed { index, type ->
                ChartBar(
                    WelraTixGolfApp.appContext().getString(type.labelRes()),
                    percentageByType.find { (k, _) -> type == k }?.second?.times(100)
                        ?: 0.0,
                    null,
                    BarStyle.Filled,
                    colors[index % colors.size]
                )
            })
    }

    private fun simulatedHandicap(completeRound: CompleteRound): Double? {
        // Uses the first scorecard's tee rating, which must be present, its playing handicap and
        // adjusted gross, plus the earlier differentials.
        val scorecard = completeRound.scorecards.first()
        return completeRound.round!!.handicapSystem
            .simulatedHcp(
                scorecard.tee!!.rating,
                scorecard.playingHandicap,
                scorecard.adjustedGross,
                previousDifferentials(completeRound)
            ).onFailure {
                // A failed simulation is logged and becomes null, which formatHandicap then
                // receives.
                Timber.e(it)
            }.getOrNull()
    }

    private fun handicapIndex(completeRound: CompleteRound): Double? {
        // The calculator pulls earlier rounds through roundSource; its result's value is returned,
        // or null when there is no result.
        return HandicapCalculator.forSystem(completeRound.handicapSystem())
            .handicapIndex(roundSource, completeRound.toRoundSummary())?.value
    }

    /**
     * Inner so it can reach the DAO; it gives the calculator history in the same newest-first
     * order as previousDifferentials.
     */
    private inner class RoundSource : RoundProvider {
        override fun roundsBefore(before: Date, count: Int): List<RoundSummary> {
            // Rounds without a round row are dropped before the date filter reads round!!, then
            // rounds strictly before the date are kept, sorted newest first, cut to count and
            // mapped to summaries.
            return completeRoundDao.allCompleteRounds().asSequence().filter(HasRoundFilter)
                .filter(BeforeDateFilter(before))
                .sortedWith(RoundDateDescComparator())
                .take(count)
                .map(RoundToStatsMapper)
                .toList()
        }
    }
}
