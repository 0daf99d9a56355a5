/*
 * Builds the statistics cards for one stored round and hands them to a StatView. start() observes
 * the round by uuid from the database on the io scheduler, maps each emission through
 * buildRoundStats and delivers the list on the main thread. buildRoundStats turns the first
 * player's holes and shot trails into a Golf.ScoreStats, then adds cards in a fixed order:
 * handicap, best score to par, score differential, stroke play and Stableford totals, score
 * distribution and score by par. The handicap comes from HandicapCalculator fed by RoundProvider
 * for the World system, or from the round's own handicap system plus earlier differentials
 * otherwise.
 */
package com.obnonia.androidapp.tag.me.stats.scoring

import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.model.RoundConverterKt
import com.obnonia.androidapp.model.toGolfRound
import com.obnonia.androidapp.model.ShotKt
import com.obnonia.androidapp.tag.me.stats.GraphColumnViewModel
import com.obnonia.androidapp.tag.me.stats.GraphStatViewModel
import com.obnonia.androidapp.tag.me.stats.MultipleValueStatViewModel
import com.obnonia.androidapp.tag.me.stats.NumberFormatter
import com.obnonia.androidapp.tag.me.stats.SingleStatViewModel
import com.obnonia.androidapp.tag.me.stats.StatBasePresenter
import com.obnonia.androidapp.tag.me.stats.StatType
import com.obnonia.androidapp.tag.me.stats.StatUnit
import com.obnonia.androidapp.tag.me.stats.StatView
import com.obnonia.androidapp.tag.me.stats.StatViewModel
import com.obnonia.fungolf.shared.golf.Golf
import com.obnonia.fungolf.shared.golf.HandicapCalculator
import com.obnonia.fungolf.shared.golf.PlayerScorecard
import com.obnonia.fungolf.shared.golf.ScorecardDataSource
import com.obnonia.synckotlin.ClubMappingKt
import com.welratix.golf.R
import com.welratix.shared.core.Result
import app.resources.formatScore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date

class RoundStatsLoader(view: StatView, private val roundUuid: String): StatBasePresenter(view) {

    /**
     * Lazy, so the calculator and its RoundProvider are created only when a World-system round is
     * first processed.
     */
    private val scoreCalculator: HandicapCalculator by lazy {
        HandicapCalculator(RoundProvider())
    }

    /**
     * Collects up to the system's previousHcpDiffsMaxCount differentials from earlier rounds, most
     * recent first; for example, with a max count of 3 and five earlier supported rounds, the
     * three newest differentials are returned.
     */
    private fun getPreviousDifferentials(completeRound: CompleteRound): List<Double> {
        val round = completeRound.round!!
        val system = round.handicapSystem
        // Rounds that started at the same moment or later are dropped, and the rest are sorted
        // newest first so the loop below stops after the most recent ones.
        val previousRounds = DatabaseHolder.requireDatabase().completeRoundDao().getCompleteRounds()
            .filter { it.round!!.startedAt.value < round.startedAt.value } // only previous
            .sortedWith(RoundDateComparator())
        val differentials = ArrayList<Double>()
        val maxCount = system.previousHcpDiffsMaxCount()
        val currentStartedAt = completeRound.round?.startedAt?.value!!
        // A non-positive maximum means the legacy calculation gets no previous differentials at
        // all.
        if (maxCount <= 0) {
            return emptyList()
        }
        for (previousRound in previousRounds) {
            val startedAt = previousRound.round?.startedAt?.value ?: continue
            val supported =
                previousRound.round?.handicapSystem?.isHandicapDifferentialSupported ?: continue
            // Rounds whose system does not support differentials are skipped and do not count
            // toward maxCount.
            if (startedAt > currentStartedAt || !supported) {
                continue
            }

            // The differential is computed from the first player of that earlier round, and a null
            // result adds nothing, so the list can end up shorter than maxCount.
            previousRound.round?.handicapSystem?.handicapDifferential(
                previousRound.round!!.uuid,
                RoundConverterKt.toGolfHole(previousRound.roundPlayers[0]),
                previousRound.roundPlayers[0].rating
            )?.let {
                differentials.add(it.toDouble())
            }
            if (differentials.size >= maxCount) {
                break
            }
        }
        return differentials
    }

    /**
     * Compares o2 to o1, which reverses the natural order, so a round started at 1000 sorts before
     * one started at 500.
     */
    private class RoundDateComparator : Comparator<CompleteRound> {
        override fun compare(o1: CompleteRound, o2: CompleteRound): Int {
            return o2.round!!.startedAt.value.compareTo(o1.round!!.startedAt.value)
        }
    }

    /**
     * Produces one column per par value found in the round, labelled with that par and coloured by
     * how far the average strays from it.
     */
    private fun buildScoreByParStat(scoreStats: Golf.ScoreStats): GraphStatViewModel {
        val scoreByPar = scoreStats.averageScoreByPar()
        val columns = scoreByPar.map {
            GraphColumnViewModel(
                WelraTixGolfApp.requireApp().getString(R.string.par_with_param, it.key),
                it.value,
                it.key,
                StatUnit.OtherUnit(),
                view.getColor(colorForScore(it.key, it.value))
            )
        }

        // Placeholder columns for pars 3, 4 and 5 at zero with an axis maximum of 6 keep the
        // card's layout when no hole has a score.
        if (columns.isEmpty()) {
            // there are no shots - no data yet
            // lets display card in a empty state
            val defaultColumns = listOf(3, 4, 5).map {
                GraphColumnViewModel(
                    WelraTixGolfApp.requireApp().getString(R.string.par_with_param, it),
                    0.0,
                    null,
                    StatUnit.OtherUnit(),
                    view.getColor(R.color.par)
                )
            }

            return GraphStatViewModel(StatType.GRAPHWITHMARKER, R.string.score_by_par, 6, defaultColumns)
        } else {
            // The axis maximum is the largest average plus one, truncated by toInt: a top average
            // of 5.6 gives 6.6, and the axis ends at 6.
            val maxValue = (columns.map { it.value }.maxOrNull()?.plus(1) ?: 0.0)
            return GraphStatViewModel(StatType.GRAPHWITHMARKER, R.string.score_by_par, maxValue.toInt(), columns)
        }
    }

    /**
     * Colours follow ScoreCategory declaration order, from eagle or better to triple bogey or
     * worse, and the modulo keeps the index in range if there are more categories than colours.
     */
    private fun buildScoreDistributionStat(scoreStats: Golf.ScoreStats): GraphStatViewModel {
        val colors = listOf(
            view.getColor(R.color.eagle),
            view.getColor(R.color.birdie),
            view.getColor(R.color.par),
            view.getColor(R.color.bogey),
            view.getColor(R.color.double_bogey),
            view.getColor(R.color.triple_bogey)
        )

        val distribution = scoreStats.scoreCategoryDistribution().toList()
        val columns = Golf.ScoreCategory.values().mapIndexed { index, category ->
            val data = distribution.firstOrNull { it.first == category }
            // A category missing from the distribution is shown as 0, and each share is multiplied
            // by 100 to fit the axis fixed at 100, so 0.25 is drawn as 25.
            val dataValue = data?.second ?: 0.0
            GraphColumnViewModel(
                WelraTixGolfApp.requireApp().getString(relativeScoreLabelRes(category)),
                dataValue * 100,
                null,
                StatUnit.NoUnit.INSTANCE,
                colors[index % colors.size]
            )
        }

        return GraphStatViewModel(StatType.GRAPH, R.string.score_distribution, 100, columns)
    }

    /**
     * The when covers every ScoreCategory without an else branch, so a new category must get a
     * label here before this compiles.
     */
    private fun relativeScoreLabelRes(category: Golf.ScoreCategory): Int {
        return when (category) {
            Golf.ScoreCategory.eagleOrBetter -> R.string.eagle
            Golf.ScoreCategory.birdie -> R.string.birdie
            Golf.ScoreCategory.par -> R.string.par_stat
            Golf.ScoreCategory.bogey -> R.string.bogey
            Golf.ScoreCategory.doubleBogey -> R.string.double_bogey
            Golf.ScoreCategory.tripleBogeyOrWorse -> R.string.triple_bogey
        }
    }

    /**
     * Feeds the first player's stored handicap, scoring round and rating, together with the
     * previous differentials, into the round's system; a Failure is logged at debug level, and it
     * and any other non-Success result give null.
     */
    private fun getLegacyHandicapIndex(completeRound: CompleteRound): Double? {
        val player = completeRound.roundPlayers.first()
        val system = completeRound.round!!.handicapSystem
        val result = system.simulatedHcp(
            player.roundPlayer!!.handicap.toDouble(),
            player.toScoringRound(),
            player.rating,
            getPreviousDifferentials(completeRound)
        )

        return when (result) {
            is Result.Success -> result.data
            is Result.Failure -> {
                Timber.d(result.exception)
                null
            }
            else -> null
        }
    }

    /**
     * Null when the calculator yields no handicap; the calculator reads earlier scorecards through
     * RoundProvider.
     */
    private fun getWHSHandicapIndex(completeRound: CompleteRound): Double? {
        return scoreCalculator
            .calculateHandicap(completeRound.toGolfRound())
            ?.handicapIndex
    }

    /**
     * Called for every round regardless of handicap system, so the differential card is always
     * computed the World way.
     */
    private fun getWHSScoreDifferential(completeRound: CompleteRound): Double? {
        return HandicapCalculator.scoreDifferential(completeRound.toGolfRound())
    }

    private fun isWorldHandicapSystem(completeRound: CompleteRound): Boolean {
        return completeRound.round!!.handicapSystem == Golf.HandicapSystem.WORLD
    }

    /**
     * Each colour covers a band one stroke wide around a whole-number difference: par 4 with an
     * average of 4.7 gives 0.7, which is a bogey; 2.4 gives -1.6, an eagle; a difference of
     * exactly 0.5 still counts as par.
     */
    private fun colorForScore(par: Int, average: Double): Int {
        val diff = average - par

        return when {
            diff <= -1.5 -> R.color.eagle
            diff <= -0.5 && diff > -1.5 -> R.color.birdie
            diff <= 0.5 && diff > -0.5 -> R.color.par
            diff <= 1.5 && diff > 0.5 -> R.color.bogey
            diff <= 2.5 && diff > 1.5 -> R.color.double_bogey
            else -> R.color.triple_bogey
        }
    }

    private fun buildRoundStats(completeRound: CompleteRound): java.util.ArrayList<StatViewModel> {
        // Only the first player's data feeds these stats.
        val primary = completeRound.roundPlayers[0]

        val round = completeRound.round!!
        val rounds = listOf(
            Golf.ScoreStats.Round(
                round.uuid,
                Date(round.startedAt.value),
                round.displayName,
                primary.roundPlayerHoles.map { hole ->
                    Golf.Scorecard2.Hole(
                        hole.par.toInt(),
                        hole.handicapStrokes.toInt(),
                        hole.strokes?.let {
                            // A null strokes value leaves the hole without a score, and -1 is
                            // stored for a pickup.
                            Golf.Score(
                                if (it == -1) {
                                    Golf.Score.ScoreOutcome.Pickup
                                } else {
                                    Golf.Score.ScoreOutcome.Strokes(it)
                                },
                                hole.puttsNumber,
                                hole.penalties.toInt(),
                                hole.fairwayHit,
                                hole.bunkerHit
                            )
                        }
                    )
                },
                primary.completeShotTrails.map {
                    // Shots with no final location, no club key or an unparsable club key are left
                    // out, and distance is measured from the initial to the final location.
                    Golf.ScoreStats.Round.ShotTrail(
                        it.shots
                            .filter { s -> s.finalLocation != null }
                            .mapNotNull { shot ->
                                val clubKey = shot.clubKey ?: return@mapNotNull null
                                val club = ClubMappingKt.parseClubKey(clubKey) ?: return@mapNotNull null
                                val location = ShotKt.toSharedLocation(shot.initialLocation)
                                val finalLocation = ShotKt.toSharedLocation(shot.finalLocation!!)
                                val distance = location.distanceTo(finalLocation).toDouble()
                                Golf.ScoreStats.Round.Shot(distance, club)
                            }
                    )
                }
            )
        )

        val scoreStats = Golf.ScoreStats(rounds)

        val stats = ArrayList<StatViewModel>()

        // The round's handicap system decides which calculation produces the index shown on the
        // first card.
        val hcpInitial = if (isWorldHandicapSystem(completeRound)) {
            getWHSHandicapIndex(completeRound)
        } else {
            getLegacyHandicapIndex(completeRound)
        }

        val hcpSimulated = hcpInitial
        stats.add(SingleStatViewModel(null, R.string.simulated_hcp, NumberFormatter.INSTANCE.formatSigned(hcpSimulated), null, null, StatType.SIMPLE))

        // With only this round in ScoreStats, this is the round's own score to par, shown as "-"
        // when none can be computed.
        val scoreToParValue =
            scoreStats.bestToPar()?.let {
                formatScore(it.score, Golf.RoundScoring.toPar)
            } ?: "-"
        stats.add(SingleStatViewModel(null, R.string.score_to_par, scoreToParValue, null, null, StatType.SIMPLE))

        val scoreDifferential = getWHSScoreDifferential(completeRound)
        stats.add(SingleStatViewModel(null, R.string.score_differential, NumberFormatter.INSTANCE.formatDecimal(scoreDifferential), null, null, StatType.SIMPLE))

        // GROSS / NET
        val strokePlayGross = primary.getTotalDisplay(completeRound, Golf.RoundScoring.gross, Golf.RoundGame.strokePlay)
        val strokePlayNet = primary.getTotalDisplay(completeRound, Golf.RoundScoring.net, Golf.RoundGame.strokePlay)

        val stablefordGross = primary.getTotalDisplay(completeRound, Golf.RoundScoring.gross, Golf.RoundGame.stableford)
        val stablefordNet = primary.getTotalDisplay(completeRound, Golf.RoundScoring.net, Golf.RoundGame.stableford)

        // Each pair is a label resource and its display text, forming one row of the multi-value
        // card.
        val nameAndValues = arrayListOf(
            Pair(R.string.scoring_gross, strokePlayGross),
            Pair(R.string.scoring_net, strokePlayNet)
        )

        stats.add(MultipleValueStatViewModel(null, R.string.game_stroke_play, null, null, nameAndValues, StatType.MULTIPLE))

        val nameAndValues2 = arrayListOf(
            Pair(R.string.scoring_gross, stablefordGross),
            Pair(R.string.scoring_net, stablefordNet)
        )

        stats.add(MultipleValueStatViewModel(null, R.string.game_stableford, null, null, nameAndValues2, StatType.MULTIPLE))

        // The order in which cards are added is the order the list reaches showStats.
        stats.add(buildScoreDistributionStat(scoreStats))
        stats.add(buildScoreByParStat(scoreStats))

        return stats
    }

    /**
     * Supplies the calculator with up to count rounds that started before the given date, newest
     * first, each converted to a PlayerScorecard.
     */
    private class RoundProvider: ScorecardDataSource {
        override fun getRecentScorecards(before: Date, count: Int): List<PlayerScorecard> {
            // HasRoundFilter runs first because the date filter, the comparator and the mapper all
            // dereference round with !!.
            return DatabaseHolder.requireDatabase().completeRoundDao().getCompleteRounds()
                .asSequence()
                .filter(HasRoundFilter)
                .filter(BeforeDateFilter(before))
                .sortedWith(RoundDateComparator())
                .take(count)
                .map(RoundMapper)
                .toList()
        }

        private class RoundDateComparator : Comparator<CompleteRound> {
            override fun compare(o1: CompleteRound, o2: CompleteRound): Int {
                return o2.round!!.startedAt.value.compareTo(o1.round!!.startedAt.value)
            }
        }

        private object HasRoundFilter : Function1<CompleteRound, Boolean> {
            override fun invoke(it: CompleteRound): Boolean {
                return it.round != null
            }
        }

        /**
         * The comparison is strict, so a round starting exactly at the given date is excluded.
         */
        private class BeforeDateFilter(val date: Date) : Function1<CompleteRound, Boolean> {
            override fun invoke(it: CompleteRound): Boolean {
                return it.round!!.startedAt.value < date.time
            }
        }

        private object RoundMapper : Function1<CompleteRound, PlayerScorecard> {
            override fun invoke(it: CompleteRound): PlayerScorecard {
                return it.toGolfRound()
            }
        }
    }

    /**
     * The database observable can emit again when the round changes, and each emission rebuilds
     * the whole list; the subscription is registered through addToStopDisposables.
     */
    override fun start() {
        val statsObservable =
            DatabaseHolder.requireDatabase().completeRoundDao().observeCompleteRound(roundUuid)
                .map { roundWithData -> buildRoundStats(roundWithData) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        addToStopDisposables(statsObservable.subscribeBy(onError = StatsErrorLogger::invoke) { list ->
            view.showStats(list)
        })
    }

    /**
     * After an error, RxJava ends the stream, so the view receives no further updates until
     * start() subscribes again.
     */
    private object StatsErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Timber.e(it, "Error while displaying stats")
        }
    }
}
