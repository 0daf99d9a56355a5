/*
 * Recomputes the Me tab's score stats whenever the view's round selection changes. It reads every
 * completed round from the database on the io scheduler and shows the result on the main thread.
 * lastRounds picks the rounds and Golf.ScoreStats computes the figures. buildStats turns them into
 * five view models in a fixed order: best score, average putts, longest drive, score distribution
 * and score by par.
 */
package com.obnonia.androidapp.tag.me.stats

import app.geo.DistanceFormatter
import app.resources.formatScore
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.fungolf.shared.golf.Golf
import com.welratix.golf.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The Me tab's stats over all rounds, the last 20 or the last 5 (the view's selection: -1, 20 or
 * 5; all rounds at start): best score to par and longest drive (each opens its round), average
 * putts per hole, score distribution and score by par.
 */
class ScoreStatsPresenter(view: StatView) : StatBasePresenter(view) {

    override fun start() {
        // startWith(-1) produces the stats for all rounds before any selection is made. Each later
        // selection reads the database again, and map handles the selections one after another, in
        // order.
        addToStopDisposables(view.observeSelection().startWith(-1)
            .observeOn(Schedulers.io())
            .map { count -> buildStats(Golf.ScoreStats(lastRounds(count))) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { view.showStats(it) }))
    }

    /** The newest rounds first; a negative count keeps them all. */
    private fun lastRounds(count: Int): List<Golf.ScoreStats.Round> {
        // Rounds without a round row or without players are dropped before mapping. With 12 usable
        // rounds, a count of 5 keeps the 5 newest and a count of 20 keeps all 12.
        val rounds = DatabaseHolder.requireDatabase().completeRoundDao().getCompleteRounds()
            .filter { it.round != null && it.roundPlayers.isNotEmpty() }
            .map { StatsMappersKt.toGolfRound(it) }
            .sortedByDescending { it.date }
        return if (count < 0) rounds else rounds.take(count)
    }

    private fun buildStats(stats: Golf.ScoreStats): List<StatViewModel> {
        // With no rounds, best and longest are null, so both values show "-" and both round links
        // are null.
        val best = stats.bestToPar()
        val longest = stats.longestShot()
        return listOf(
            RoundStatViewModel(best?.round?.uuid, SingleStatViewModel(best?.round?.date, R.string.best_to_par_score,
                best?.let { formatScore(it.score, Golf.RoundScoring.toPar) } ?: "-", null, best?.round?.name, StatType.SIMPLE)),
            SingleStatViewModel(null, R.string.average_putt_per_hole,
                NumberFormatter.INSTANCE.formatDecimal(stats.averagePutts()), null, null, StatType.SIMPLE),
            RoundStatViewModel(longest?.round?.uuid, SingleStatViewModel(longest?.round?.date, R.string.longest_drive,
                longest?.let { DistanceFormatter.roundedDistance(it.distance.toFloat()) } ?: "-", null, longest?.round?.name, StatType.SIMPLE)),
            scoreDistribution(stats),
            scoreByPar(stats)
        )
    }

    private fun scoreDistribution(stats: Golf.ScoreStats): GraphStatViewModel {
        // Labels and colours are picked by each category's position, so the categories must run
        // from eagle to triple bogey in this order, with six at most. A share of 0.25 becomes a
        // column of 25 on the axis of 100, and a category missing from the map shows 0.
        val colors = listOf(R.color.eagle, R.color.birdie, R.color.par, R.color.bogey, R.color.double_bogey, R.color.triple_bogey)
        val labels = listOf(R.string.eagle, R.string.birdie, R.string.par_stat, R.string.bogey, R.string.double_bogey, R.string.triple_bogey)
        val distribution = stats.scoreCategoryDistribution()
        val columns = Golf.ScoreCategory.values().mapIndexed { index, category ->
            GraphColumnViewModel(view.getString(labels[index]), (distribution[category] ?: 0.0) * 100, null,
                StatUnit.NoUnit.INSTANCE, view.getColor(colors[index]))
        }
        return GraphStatViewModel(StatType.GRAPH, R.string.score_distribution, 100, columns)
    }

    private fun scoreByPar(stats: Golf.ScoreStats): GraphStatViewModel {
        // With no rounds, pars 3, 4 and 5 appear as zero columns.
        val averages = stats.averageScoreByPar().ifEmpty { mapOf(3 to 0.0, 4 to 0.0, 5 to 0.0) }
        val columns = averages.map { (par, average) ->
            GraphColumnViewModel(view.getString(R.string.par_with_param).format(par), average, par,
                StatUnit.OtherUnit(), view.getColor(colorForScore(par, average)))
        }
        // The axis top is the highest average plus one, truncated (6 when there is no round yet).
        val max = if (stats.averageScoreByPar().isEmpty()) 6 else (columns.maxOf { it.value } + 1).toInt()
        // For example, a highest average of 5.9 gives 6.9, which is truncated to an axis top of 6.
        return GraphStatViewModel(StatType.GRAPHWITHMARKER, R.string.score_by_par, max, columns)
    }

    /** The nearest score name of the average's distance from par, as its colour. */
    private fun colorForScore(par: Int, average: Double): Int {
        // The bands are 1 wide around each whole score, and each upper bound is inclusive. Par 4
        // with an average of 4.7 gives 0.7, which is the bogey colour. A diff of exactly 0.5 still
        // counts as par, and anything above 2.5 is triple bogey.
        val diff = average - par
        return when {
            diff <= -1.5 -> R.color.eagle
            diff <= -0.5 -> R.color.birdie
            diff <= 0.5 -> R.color.par
            diff <= 1.5 -> R.color.bogey
            diff <= 2.5 -> R.color.double_bogey
            else -> R.color.triple_bogey
        }
    }
}
