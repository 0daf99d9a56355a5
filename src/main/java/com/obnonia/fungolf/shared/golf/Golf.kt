/*
 * Models golf rounds and computes scores, statistics and handicaps from them. Hole.scoreFor and
 * Hole.strokesTaken are the per-hole rules that everything else builds on. Scorecard2 sums them
 * per hole scope and, while it is being built, writes totals and match-play results into its
 * PlayerScorecard objects. ScoreStats aggregates across many rounds and RoundStats within one
 * round. HandicapSystem turns a handicap index into a playing handicap, spreads it over holes
 * through normalizeHoleHandicaps, and simulates a new index from Stableford points or from the
 * best differentials, while RoundSettings keeps game and scoring consistent.
 */
package com.obnonia.fungolf.shared.golf

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.obnonia.fungolf.shared.golf.Golf.Score.ScoreOutcome
import com.welratix.golf.domain.club.ClubKey
import com.welratix.shared.core.Result
import java.util.Date
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

@Keep
object Golf {

    /**
     * Selects how Hole.applyScoring turns a hole into a number. Gross is the strokes taken, net
     * subtracts the hole's handicap strokes, and toPar subtracts par. Stableford allows only gross
     * and net (see RoundSettings.supportedScorings).
     */
    @Keep
    enum class RoundScoring {
        gross, net, toPar
    }

    /**
     * Aggregates statistics over many rounds. Every method rescans the rounds list from scratch,
     * so each call costs a full pass. Methods that return Double? give null when no hole or shot
     * qualified.
     */
    data class ScoreStats(private val rounds: List<Round>) {

        /**
         * Running sum and count. average() returns null instead of dividing by zero, which is how
         * the rate methods report no data rather than NaN.
         */
        private data class CountedTotal(var total: Double = 0.0, var count: Int = 0) {
            fun add(n: Double) { total += n; count += 1 }
            fun addValue(n: Int) { add(n.toDouble()) }
            fun average() = if (count > 0) total / count else null
        }

        /**
         * Turns per-key accumulators into per-key averages and drops any key whose count is zero.
         */
        private fun <K> averagesOf(totals: Map<K, CountedTotal>) =
            totals.mapNotNull { it.value.average()?.let { average -> Pair(it.key, average) }}.toMap()

        /**
         * Converts counts into shares of the total. For example, counts {1 to 3, 2 to 1} with
         * total 4 give {1 to 0.75, 2 to 0.25}. A zero total yields an empty map instead of
         * dividing by zero.
         */
        private fun <K> distribution(counts: Map<K, Int>, total: Int) =
            if (total > 0) counts.mapValues { it.value.toDouble() / total } else emptyMap()

        fun averageDistanceByClub(): Map<ClubKey, Double> {
            val totals = mutableMapOf<ClubKey, CountedTotal>()
            for (round in rounds)
                // A round whose shotTrails is null is treated as having no shots.
                for (trail in round.shotTrails.orEmpty())
                    for (shot in trail.shots)
                        totals.getOrPut(shot.clubKey) { CountedTotal() }.add(shot.distance)
            return averagesOf(totals)
        }

        /**
         * Share of scored holes for which isNetEagleOrBetter holds. Scored holes without a putt
         * count stay in the denominator but count as 0, because that check returns false when
         * putts are missing.
         */
        fun netEagleOrBetterRate(): Double? {
            val total = CountedTotal()
            for (round in rounds)
                for (hole in round.holes ) {
                    if (hole.score == null)
                        continue
                    total.addValue(if (hole.isNetEagleOrBetter()) 1 else 0)
                }
            return total.average()
        }

        @JvmOverloads fun averagePutts(rounds: List<Round> = this.rounds): Double? {
            val total = CountedTotal()
            for (round in rounds)
                for (hole in round.holes )
                    // The continue inside the argument skips holes with no score or no putt count
                    // before anything is added. Such holes count in neither the sum nor the count.
                    total.addValue(hole.score?.putts ?: continue)
            return total.average()
        }

        /**
         * Counts only holes whose bunkerHit is exactly true and that have a putt count; false and
         * null are both skipped. The rate is the share of those holes finished in zero or one
         * putt.
         */
        fun bunkerOnePuttRate(): Double? {
            val total = CountedTotal()
            for (round in rounds)
                for (hole in round.holes ) {
                    val score = hole.score ?: continue
                    if (score.bunkerHit != true)
                        continue
                    total.addValue(if ((score.putts ?: continue) < 2) 1 else 0)
                }
            return total.average()
        }

        @SuppressLint("UseSparseArrays")
        fun averageScoreByPar(): Map<Int, Double> {
            val totals = HashMap<Int, CountedTotal>()
            for (round in rounds)
                for (hole in round.holes) {
                    if (hole.score == null)
                        continue
                    // Par 0 is skipped, so holes without a known par do not form a bucket of their
                    // own.
                    if (hole.par == 0)
                        continue
                    // strokesTaken counts a pickup as par + 2 + handicap strokes, so pickups raise
                    // the average for their par.
                    totals.getOrPut(hole.par) { CountedTotal() }.addValue(hole.strokesTaken())
                }
            return averagesOf(totals)
        }

        fun parOrBetterOnePuttRate(): Double? {
            val total = CountedTotal()
            for (round in rounds)
                for (hole in round.holes) {
                    // The denominator is scored holes that have a putt count. Pickups stay in it
                    // but never count as a success, since isParOrBetterOnePutt requires a stroke
                    // count.
                    if ((hole.score ?: continue).putts == null)
                        continue
                    total.addValue(if (hole.isParOrBetterOnePutt()) 1 else 0)
                }
            return total.average()
        }

        data class BestToParScoreResult(val score: Int, val round: Round)

        /**
         * Best round by score to par, scaled to 18 holes so that partial rounds compare with full
         * ones. Rounds with no scored hole are skipped, and null comes back when none remain.
         */
        fun bestToPar(): BestToParScoreResult? {
            val results = mutableListOf<BestToParScoreResult>()
            for (round in rounds) {
                val scored = round.holes.filter { it.score != null }
                if (scored.isNotEmpty()) {
                    val total = Scorecard2.totalScore(
                        scored,
                        RoundGame.strokePlay,
                        RoundScoring.toPar,
                        Golf.HoleScope.grandTotal
                    )
                    // Integer arithmetic truncates toward zero. For example, -3 over 9 scored
                    // holes gives -3*18/9 = -6, while -5 over 12 gives -90/12 = -7. Lower is
                    // better, hence minByOrNull.
                    results += BestToParScoreResult(total * 18 / scored.size, round)
                }
            }
            return results.minByOrNull { it.score }
        }

        fun shortestShotByClub(): List<Pair<ClubKey, Double>> {
            val shortest = mutableMapOf<ClubKey, Double>()
            for (round in rounds)
                for (trail in round.shotTrails.orEmpty())
                    for (shot in trail.shots) {
                        val current = shortest[shot.clubKey]
                        // The stored distance is replaced only when the new one is strictly
                        // shorter, so on ties the first shot seen stays.
                        if (current != null && !(current > shot.distance))
                            continue
                        shortest[shot.clubKey] = shot.distance
                    }
            // The map keeps insertion order, so clubs appear in the order they were first met.
            return shortest.toList()
        }

        data class LongestShot(val distance: Double, val round: Round)

        /**
         * Builds one entry per shot across all rounds before picking the maximum, so memory grows
         * with the total shot count. Returns null when there are no shots.
         */
        fun longestShot(): LongestShot? =
            rounds.flatMap { round -> round.shotTrails.orEmpty()
                .flatMap { it.shots.map { shot -> LongestShot(shot.distance, round) }}
            }.maxByOrNull { it.distance }

        @SuppressLint("UseSparseArrays")
        fun puttsDistribution(): Map<Int, Double> {
            val counts = HashMap<Int, Int>()
            var total = 0
            for (round in rounds)
                for (hole in round.holes ) {
                    val putts = hole.score?.putts ?: continue
                    counts[putts] = (counts[putts] ?: 0) + 1
                    total += 1
                }
            return distribution(counts, total)
        }

        fun scoreCategoryDistribution(): Map<ScoreCategory, Double> {
            val counts = mutableMapOf<ScoreCategory, Int>()
            var total = 0
            for (round in rounds)
                for (hole in round.holes) {
                    if (hole.score == null)
                        continue
                    // category is null exactly when score is null, so holes without a category
                    // never reach the counts.
                    val category = hole.category ?: continue
                    counts[category] = (counts[category] ?: 0) + 1
                    total += 1
                }
            return distribution(counts, total)
        }

        fun fairwayHitDistribution(): Map<FairwayHit, Double> {
            val counts = mutableMapOf<FairwayHit, Int>()
            var total = 0
            for (round in rounds)
                for (hole in round.holes ) {
                    // Holes with no recorded fairway result are left out of both the counts and
                    // the total, so shares are of holes where it was recorded.
                    val hit = hole.score?.fairwayHit ?: continue
                    counts[hit] = (counts[hit] ?: 0) + 1
                    total += 1
                }
            return distribution(counts, total)
        }

        /** The stats of the first round (toGolfRound maps a single round). */
        fun firstRoundStats() = RoundStats(rounds.first())

        /**
         * shotTrails may be null; every reader in this class treats null like an empty list.
         */
        data class Round(
            val uuid: String,
            val date: Date,
            val name: String,
            val holes: List<Scorecard2.Hole>,
            val shotTrails: List<ShotTrail>?
        ) {
            data class Shot(val distance: Double, val clubKey: ClubKey)
            data class ShotTrail(val shots: List<Shot>)
        }
    }

    /** Stats of one round, for the round details screen. Holes without a score are left out. */
    data class RoundStats(val round: ScoreStats.Round) {
        data class ScoreToPar(val value: Int)
        data class Distance(val average: Double?)

        /**
         * Recomputed on every access because it is a getter, so each property below filters the
         * holes again.
         */
        private val scoredHoles get() = round.holes.filter { it.score != null }

        /** Strokes taken minus par over the scored holes; null when no hole is scored. */
        val scoreToPar: ScoreToPar?
            get() = scoredHoles.takeIf { it.isNotEmpty() }?.let { holes -> ScoreToPar(holes.sumOf { it.strokesTaken() - it.par }) }

        /** Share of holes with strokes and putts where the green was reached in par - 2 strokes or fewer. */
        val greensInRegulation: Double?
            get() {
                // Pickups are excluded because the strokes check requires ScoreOutcome.Strokes.
                // This filter already ensures that score and putts are non-null, which is what the
                // !! in the count below relies on.
                val holes = scoredHoles.filter { it.score?.strokes is ScoreOutcome.Strokes && it.score.putts != null }
                if (holes.isEmpty()) return null
                // Example: par 4 with 5 strokes and 3 putts reaches the green in 2 strokes, and 2
                // <= 4 - 2 counts as a hit.
                return holes.count { it.strokesTaken() - it.score!!.putts!! <= it.par - 2 }.toDouble() / holes.size
            }

        /** Average putts over the holes with a putt count; null when there are none. */
        @JvmOverloads
        fun getPuttsPerHole(holes: List<Scorecard2.Hole> = round.holes): Double? =
            holes.mapNotNull { it.score?.putts }.takeIf { it.isNotEmpty() }?.average()

        /** Average distance of the round's tracked shots; null when it has none. */
        val clubDistance: Distance?
            get() = round.shotTrails.orEmpty().flatMap { it.shots }.takeIf { it.isNotEmpty() }?.let { shots -> Distance(shots.map { it.distance }.average()) }
    }

    @Keep
    enum class SwingStrength(val serializedValue: String) {
        full("full"),
        percent75("3/4"),
        percent50("1/2"),
        percent25("1/4"),
        punch("punch"),
        fat("fat"),
        top("top"),
        popup("popup"),
        shank("shank");

        companion object
    }

    @Keep
    enum class ShotTrajectory {
        hook, pull, draw, pure, fade, push, slice
    }

    @Keep
    enum class FairwayHit {
        missedLeft, missedRight, ok
    }

    /**
     * One hole's result. strokes is either a stroke count or a pickup. putts, fairwayHit and
     * bunkerHit are optional, and the stats methods skip a hole when the field they need is null.
     */
    data class Score(
        val strokes: ScoreOutcome,
        val putts: Int?,
        val penalties: Int,
        val fairwayHit: FairwayHit?,
        val bunkerHit: Boolean?
    ) {
        sealed class ScoreOutcome {
            /**
             * An unfinished hole. strokesTaken values it at par + 2 + handicap strokes, and the
             * category is always tripleBogeyOrWorse.
             */
            object Pickup : ScoreOutcome()
            data class Strokes(val score: Int) : ScoreOutcome()

            companion object
        }

        companion object {
            /**
             * Under net scoring the handicap is added to strokes. For example, 4 strokes with
             * handicap 1 gives Strokes(5) under net and Strokes(4) otherwise. Putts default to 2,
             * penalties to 0, and the optional fields to null.
             */
            fun create(strokes: Int, handicap: Int, scoring: RoundScoring) = Score(
                ScoreOutcome.Strokes(strokes + if (scoring != RoundScoring.net) 0 else handicap),
                2,
                0,
                null,
                null
            )
        }
    }

    /**
     * Builds a scorecard for several players and, during construction, writes totals and
     * match-play results into the given PlayerScorecard objects and their holes. Those objects are
     * changed in place, so building a second Scorecard2 from the same players overwrites what the
     * first wrote. players must not be empty, since players[0] is read.
     */
    class Scorecard2(
        val players: List<PlayerScorecard>,
        roundGame: RoundGame,
        scoring: RoundScoring,
        totalScope: HoleScope
    ) {
        /**
         * isMatchPlayWinner is a var in the primary constructor of a data class, so setting it
         * changes equals and hashCode of the hole.
         */
        data class Hole private constructor(
            val par: Int,
            val handicapStrokes: Int,
            val score: Score?,
            var isMatchPlayWinner: Boolean?
        ) {
            /**
             * Public constructor. isMatchPlayWinner starts null and is only ever set to true, by
             * Scorecard2's init.
             */
            constructor(par: Int, handicapStrokes: Int, score: Score?) : this(par, handicapStrokes, score, null)

            /**
             * Computed once at construction from strokes minus par. For example, 6 strokes on a
             * par 4 gives doubleBogey.
             */
            val category: ScoreCategory? = when (val strokes = score?.strokes) {
                is ScoreOutcome.Pickup -> ScoreCategory.tripleBogeyOrWorse
                is ScoreOutcome.Strokes -> ScoreCategory.categoryOf(strokes.score, par)
                null -> null
            }

            /**
             * Returns 0 for an unscored hole, which is why callers filter on score first. A pickup
             * on a par 4 with one handicap stroke counts as 4 + 2 + 1 = 7.
             */
            fun strokesTaken(): Int =
                when (val strokes = score?.strokes ?: return 0) {
                    is ScoreOutcome.Pickup -> par + 2 + handicapStrokes
                    is ScoreOutcome.Strokes -> strokes.score
                }

            /**
             * True when strokes minus putts, the strokes used to reach the green, is at most par -
             * 2. For example, par 4 with 5 strokes and 3 putts gives 2 <= 2. Pickups and holes
             * without putts give false.
             */
            fun isNetEagleOrBetter(): Boolean {
                val score = score ?: return false
                val putts = score.putts ?: return false
                val strokes = score.strokes
                return strokes is ScoreOutcome.Strokes && strokes.score - putts <= par - 2
            }

            /**
             * Example: par 4 with 4 strokes and 1 putt is true; 3 strokes with 2 putts is false.
             */
            fun isParOrBetterOnePutt(): Boolean {
                val score = score ?: return false
                val putts = score.putts ?: return false
                val strokes = score.strokes
                return strokes is ScoreOutcome.Strokes && strokes.score <= par && putts < 2
            }

            /**
             * Unscored holes return current unchanged, so totals that start at 0 ignore them.
             * Example for 5 on a par 4 with one handicap stroke: toPar gives 1 and net gives 4.
             */
            private fun applyScoring(current: Int, scoring: RoundScoring) =
                when {
                    score == null -> current
                    scoring == RoundScoring.gross -> strokesTaken()
                    scoring == RoundScoring.net -> strokesTaken() - handicapStrokes
                    else -> strokesTaken() - par
                }

            /**
             * matchPlay and strokePlay share the same per-hole number; only stableford changes the
             * rule.
             */
            fun scoreFor(game: RoundGame, scoring: RoundScoring, current : Int = 0): Int =
                when (game) {
                    RoundGame.matchPlay, RoundGame.strokePlay -> applyScoring(current, scoring)
                    RoundGame.stableford ->
                        (score ?: return current).let {
                            // Stableford points are par + stablefordBase, plus handicap strokes
                            // under net, minus strokes taken, floored at 0. Par 4, net, one
                            // handicap stroke and 5 strokes give 4 + 2 + 1 - 5 = 2 points. A net
                            // pickup scores 0, and toPar is treated like gross here.
                            maxOf(0, (par + stablefordBase +
                                    if (scoring == RoundScoring.net) handicapStrokes else 0) - this.strokesTaken()
                    )}
                }

            companion object
        }

        /**
         * total, totalPutts and totalHandicapStrokes are outputs. Scorecard2's init overwrites
         * them; before that they hold MatchPlayNone and zeros.
         */
        data class PlayerScorecard(
            val holes: List<Hole>,
            var total : MatchPlayStatus = MatchPlayStatus.MatchPlayNone,
            var totalPutts: Int = 0,
            var totalHandicapStrokes: Int = 0
        ) {
            /**
             * The same sum as the companion's totalScore, with the grand total as the default
             * scope.
             */
            fun scoreInScope(game: RoundGame, scoring: RoundScoring, scope: HoleScope = HoleScope.grandTotal) =
                holesInScope(scope, holes).sumOf { it.scoreFor(game, scoring) }

            companion object
        }

        /**
         * Taken from the first player's holes only, within the scorecard's total scope.
         */
        private val totalPar: Int

        /**
         * Totals for every player are written first. The match-play block then replaces total for
         * the first two players, so this order matters.
         */
        init {
            for (player in players) {
                player.total = MatchPlayStatus.Total(
                    totalScore(
                        player.holes,
                        roundGame,
                        scoring,
                        totalScope
                    )
                )
                // Holes without a putt count add 0 to totalPutts.
                player.totalPutts = totalPutts(player.holes, totalScope)
                player.totalHandicapStrokes = totalHandicapStrokes(player.holes, totalScope)
            }
            totalPar = Scorecard2.totalPar(players[0].holes, totalScope)

            // Only the first two players take part in match play; a third player keeps the Total
            // value written above.
            if (players.size > 1 && roundGame == RoundGame.matchPlay) {
                for (i in players[0].holes.indices)
                    // Halved holes and holes without both scores leave isMatchPlayWinner at null.
                    holeWinnerIndex(i, scoring)?.let {
                        players[it].holes[i].isMatchPlayWinner = true
                    }

                matchPlayWinner(scoring).let { result ->
                    players[result.playerIndex].total = result.total
                    // (index + 1) % 2 picks the other of the first two players. On a tie,
                    // matchPlayWinner reports index 1 and both players end up with MatchPlayTied.
                    players[(result.playerIndex + 1) % 2].total =
                        if (result.total == MatchPlayStatus.MatchPlayTied)
                            MatchPlayStatus.MatchPlayTied
                        else
                            MatchPlayStatus.MatchPlayLost
                }
            }
        }

        /**
         * Both of the first two players must have a score; a pickup counts as scored.
         */
        private fun bothPlayersScored(holeIndex: Int): Boolean =
            players.size > 1 && players.subList(0, 2).all { it.holes[holeIndex].score != null }

        /**
         * Returns index 0 or 1 of the hole's winner among the first two players, or null when
         * nobody wins. Both players' hole lists are read at the same position, so they must hold
         * the same holes in the same order.
         */
        fun holeWinnerIndex(holeIndex: Int, scoring: RoundScoring): Int? {
            if (players.size <= 1)
                return null
            val holePlayer0 = players[0].holes[holeIndex]
            val holePlayer1 = players[1].holes[holeIndex]
            val strokes0 = (holePlayer0.score ?: return null).strokes
            val strokes1 = (holePlayer1.score ?: return null).strokes
            when {
                // A player who finished beats one who picked up; two pickups halve the hole.
                strokes0 is ScoreOutcome.Pickup && strokes1 is ScoreOutcome.Pickup ->
                    return null
                strokes0 is ScoreOutcome.Strokes && strokes1 is ScoreOutcome.Pickup ->
                    return 0
                strokes0 is ScoreOutcome.Pickup && strokes1 is ScoreOutcome.Strokes ->
                    return 1
                else -> {
                    // Compared through scoreFor under the chosen scoring. For example, under net,
                    // 5 strokes with one handicap stroke (4) halves against 4 strokes with none
                    // (4).
                    val strokesTaken0 = holePlayer0.scoreFor(RoundGame.matchPlay, scoring)
                    val strokesTaken1 = holePlayer1.scoreFor(RoundGame.matchPlay, scoring)
                    when {
                        strokesTaken0 < strokesTaken1 ->
                            return 0

                        strokesTaken0 > strokesTaken1 ->
                            return 1

                        else ->
                            return null
                    }
                }
            }
        }

        data class MatchPlayWinnerResult(val playerIndex: Int, val total: MatchPlayStatus)

        /**
         * Walks the holes in order, tracking player 0's lead (positive) or deficit (negative) over
         * holes both players scored. It stops once the lead exceeds the holes remaining.
         */
        fun matchPlayWinner(scoring: RoundScoring): MatchPlayWinnerResult {
            var totalHolesUp = 0
            var holesToPlay = 0
            var holesPlayed = 0
            for (i in players[0].holes.indices) {
                if (bothPlayersScored(i)) {
                    holesPlayed++
                    holesToPlay = players[0].holes.size - holesPlayed
                    when (holeWinnerIndex(i, scoring)) {
                        null -> {}
                        0 -> totalHolesUp++
                        else -> totalHolesUp--
                    }
                    // Example: with 18 holes, being 5 up after 14 played leaves 4 to play; 5 > 4
                    // ends the match.
                    if (abs(totalHolesUp) > holesToPlay)
                        break
                }
            }
            /**
             * A tie yields index 1, but that case returns MatchPlayTied, which init applies to
             * both players.
             */
            val winnerIndex = if (totalHolesUp > 0) 0 else 1
            val absoluteHolesUp = abs(totalHolesUp)
            when {
                absoluteHolesUp == 0 ->
                    return MatchPlayWinnerResult(
                        winnerIndex,
                        MatchPlayStatus.MatchPlayTied
                    )

                // The "5 and 4" form, used only when the match was decided with holes left. When
                // every hole is played, or the lead is not yet decisive, a plain holes-up status
                // is returned.
                absoluteHolesUp > holesToPlay && holesToPlay > 0 ->
                    return MatchPlayWinnerResult(
                        winnerIndex,
                        MatchPlayStatus.MatchPlayHolesUpAndToPlay(absoluteHolesUp, holesToPlay)
                    )

                else ->
                    return MatchPlayWinnerResult(
                        winnerIndex,
                        MatchPlayStatus.MatchPlayHolesUp(absoluteHolesUp)
                    )
            }
        }
        companion object {
            /**
             * subList returns views of holes. outTotal is the first nine holes (or all of a
             * shorter card), and inTotal is holes 10 onward, empty on 9 or fewer holes. For
             * example, 12 holes split into 9 and 3.
             */
            private fun holesInScope(scope: HoleScope, holes: List<Hole>) = when (scope) {
                HoleScope.outTotal -> holes.subList(0, min(9, holes.size))
                HoleScope.inTotal -> if (holes.size > 9) holes.subList(9, holes.size) else emptyList()
                HoleScope.grandTotal -> holes.subList(0, holes.size)
            }

            /**
             * Unscored holes add 0 because scoreFor returns its current argument, which defaults
             * to 0.
             */
            fun totalScore(
                holes: List<Hole>,
                game: RoundGame,
                scoring: RoundScoring,
                scope: HoleScope
            ) = holesInScope(scope, holes).sumOf { it.scoreFor(game, scoring) }

            fun totalHandicapStrokes(holes: List<Hole>, scope: HoleScope) =
                holesInScope(scope, holes).sumOf { it.handicapStrokes }

            fun totalPar(holes: List<Hole>, scope: HoleScope) =
                holesInScope(scope, holes).sumOf { it.par }

            fun totalPutts(holes: List<Hole>, scope: HoleScope) =
                holesInScope(scope, holes).sumOf { it.score?.putts ?: 0 }
        }
    }

    /**
     * Total carries a plain sum for non-match play, and the other data cases carry match-play
     * results. MatchPlayNone is the value before any Scorecard2 has run.
     */
    sealed class MatchPlayStatus {
        object MatchPlayTied : MatchPlayStatus()
        data class MatchPlayHolesUp(val holesUp: Int) : MatchPlayStatus()
        data class MatchPlayHolesUpAndToPlay(val holesUp: Int, val toPlay: Int) : MatchPlayStatus()
        object MatchPlayLost : MatchPlayStatus()
        data class Total(val total: Int) : MatchPlayStatus()
        object MatchPlayNone : MatchPlayStatus()

        companion object
    }

    @Keep
    enum class RoundGame {
        /**
         * Under stableford, scoreFor yields points, where higher is better; the other two games
         * sum per-hole scores, where lower is better.
         */
        strokePlay, matchPlay, stableford
    }

    /**
     * Setters keep game and scoring consistent: changing game may reset scoring, and an
     * unsupported scoring is ignored without error. The constructor's values go straight into the
     * backing fields without running those setters.
     */
    class RoundSettings(
        game: RoundGame,
        scoring: RoundScoring,
        var handicapSystem: HandicapSystem,
        val handicapEnabled: Boolean,
        var holeCount: Int
    ) {
        var game = game
            set(newValue) {
                // The field must be updated before supportedScorings is read, since that set
                // depends on game. Example: switching to stableford while scoring is toPar resets
                // scoring to gross, the first entry of the ordered set.
                field = newValue
                if (scoring !in supportedScorings)
                    scoring = supportedScorings.first()
            }

        var scoring = scoring
            set(newValue) {
                // An unsupported value keeps the old one silently; for example, toPar is ignored
                // while the game is stableford.
                if (newValue in supportedScorings)
                    field = newValue
            }

        val supportedScorings
            get() = when (game) {
                RoundGame.strokePlay, RoundGame.matchPlay ->
                    setOf(RoundScoring.gross, RoundScoring.net, RoundScoring.toPar)

                RoundGame.stableford ->
                    setOf(RoundScoring.gross, RoundScoring.net)
            }
    }

    enum class ScoreCategory {
        eagleOrBetter, birdie, par, bogey, doubleBogey, tripleBogeyOrWorse;

        companion object {
            /**
             * Example: 6 strokes on a par 4 is +2, doubleBogey, and 2 on a par 4 is -2,
             * eagleOrBetter. Anything from +3 up is tripleBogeyOrWorse.
             */
            fun categoryOf(strokes: Int, holePar: Int): ScoreCategory {
                val difference = strokes - holePar
                return when {
                    difference <= -2 -> eagleOrBetter
                    difference == -1 -> birdie
                    difference == 0 -> par
                    difference ==  1 -> bogey
                    difference ==  2 -> doubleBogey
                    else -> tripleBogeyOrWorse
                }
            }
        }
    }

    @Keep
    enum class HoleTracking {
        manual, automatic
    }

    enum class CourseArea {
        outOfBounds,
        holeBounds,
        green,
        tee,
        water,
        fairway,
        rough,
        bunker,
        singleTree,
        trees,
        clubHouse,
        construction,
        path,
        road,
        river,
        greenFringe,
        bushes,
        gravel,
        droppingZone,
        singleRock,
        wildGrass,
        other,
        stoneWall
    }

    @Keep
    enum class MeasurementSystem {
        meters, yards
    }

    @Keep
    enum class Target {
        green, suggestedShot
    }

    /**
     * Each constant selects the formulas for playing handicap, handicap differential and simulated
     * new index. CONGU and EGA1 to EGA3 adjust an index by Stableford points. AGU, RCGA, USGA and
     * SAGA average the best differentials, and WORLD hands its work to HandicapCalculator.
     */
    @Keep
    enum class HandicapSystem {
        AGU, CONGU, EGA1, EGA2, EGA3, RCGA, SAGA, USGA, WORLD;

        /**
         * Returns the index of the first category whose maxHcp is at least hcp, or the last index
         * if none is. For example, 12.0 under EGA1 gives index 2 (maxHcp 18.4). Categories must be
         * in rising maxHcp order.
         */
        private fun findCategoryIndex(hcp: Double, categories: List<HandicapCategory>): Int {
            for (i in categories.indices)
                if (hcp <= categories[i].maxHcp)
                    return i
            return categories.lastIndex
        }

        /**
         * holesTotal is a Stableford points total. Above the buffer zone, each point over its
         * upper end lowers the index by the current category's hcpGain. Below it, the index rises
         * once by hcpLoss, and inside it nothing changes.
         */
        private fun adjustCategory(hcpIn: Double, holesTotal: Int, categories: List<HandicapCategory>): Double {
            var hcpOut = hcpIn
            var categoryIndex = findCategoryIndex(hcpOut, categories)
            var category = categories[categoryIndex]

            when {
                // Example: under EGA1, 20.0 (category 4, gain 0.4, buffer 32..36) with 38 points
                // drops twice to about 19.2. With 30 points it rises once by 0.1 to about 20.1.
                holesTotal > category.bufferZone.endInclusive -> {
                    var diff = holesTotal - category.bufferZone.endInclusive
                    if (diff > 0) {
                        do {
                            diff--
                            hcpOut -= category.hcpGain
                            // Crossing into a lower category only changes the step used for the
                            // remaining points; the index is not clamped to the boundary.
                            if (categoryIndex > 0 && hcpOut <= categories[categoryIndex - 1].maxHcp) {
                                categoryIndex--
                                category = categories[categoryIndex]
                            }
                        } while (diff > 0)
                    }
                }

                holesTotal < category.bufferZone.start ->
                    hcpOut += category.hcpLoss
            }
            return hcpOut
        }

        private fun simulatedCategoryHcp(hcp: Double, playerScorecard: Scorecard2.PlayerScorecard,
                                         categories: List<HandicapCategory>
        ): Double =
            if (playerScorecard.holes.count { it.score != null } > 0) {
                // Pads short cards to 18 holes at 2 points per missing hole, so a 9-hole card adds
                // 18. Unscored holes on the card also count stablefordBase. With no scored hole,
                // the index is returned unchanged.
                val nRemaining = (18 - playerScorecard.holes.size) * 2
                adjustCategory(
                    hcp,
                    nRemaining +
                            playerScorecard.holes.sumOf {
                                if (it.score != null) it.scoreFor(RoundGame.stableford, RoundScoring.net)
                                else stablefordBase
                            },
                    categories
                )
            }
            else {
                hcp
            }

        /**
         * maxHcp is the category's upper bound and hcpLoss the rise below the buffer zone. hcpGain
         * is the drop per point above it, and bufferZone is the points range that leaves the index
         * alone.
         */
        private data class HandicapCategory(
            val number: Int,
            val maxHcp: Double,
            val hcpLoss: Double,
            val hcpGain: Double,
            val bufferZone: ClosedRange<Int>
        )

        /**
         * totalHandicap is the sum of the card's handicap strokes. Up to 9 the cap is double
         * bogey; above that it is a fixed per-hole maximum that rises by one for each ten strokes.
         */
        private fun maximumScoreUsga(par: Int, totalHandicap: Int): Int =
            when {
                totalHandicap <= 9 -> par + 2
                totalHandicap in 10..19 -> 7
                totalHandicap in 20..29 -> 8
                totalHandicap in 30..39 -> 9
                else -> 10
            }

        /**
         * The cap is par + 2, raised to par + 3 or par + 4 when the hole gets 2 or 3 handicap
         * strokes.
         */
        private fun maximumScoreSaga(hole: Scorecard2.Hole): Int =
            hole.par +
                when (hole.handicapStrokes) {
                    2 -> 3
                    3 -> 4
                    else -> 2
                }

        /**
         * An unscored hole counts as par plus its handicap strokes. For example, 9 strokes on a
         * par 5 with a total handicap of 15 is capped at 7.
         */
        private fun adjustedGrossScoreUsga(hole: Scorecard2.Hole, totalHandicap: Int): Int =
            min(
                if (hole.score != null) hole.strokesTaken() else hole.par + hole.handicapStrokes,
                maximumScoreUsga(hole.par, totalHandicap)
            )

        private fun adjustedGrossScoreUsga(playerScorecard: Scorecard2.PlayerScorecard): Int {
            val totalHandicap = playerScorecard.holes.sumOf { it.handicapStrokes }
            return playerScorecard.holes.sumOf { adjustedGrossScoreUsga(it, totalHandicap) }
        }

        private fun adjustedGrossScoreSaga(hole: Scorecard2.Hole): Int =
            min(
                if (hole.score != null) hole.strokesTaken() else hole.par + hole.handicapStrokes,
                maximumScoreSaga(hole)
            )

        private fun adjustedGrossScoreSaga(playerScorecard: Scorecard2.PlayerScorecard) =
            playerScorecard.holes.sumOf { adjustedGrossScoreSaga(it) }

        private fun handicapDifferentialUsga(
            playerScorecard: Scorecard2.PlayerScorecard, tee: Tee
        ): Double {
            require(playerScorecard.holes.isNotEmpty()) { "handicapDifferentialUsga: playerScorecard.holes.isEmpty!" }
            // Adjusted gross is scaled to 18 holes, minus course rating, times 113 / slope,
            // rounded to one decimal. Example: 45 over 9 holes scales to 90.0, and with rating
            // 72.0 and slope 113 the differential is 18.0. The require above rejects empty cards
            // before dividing by their size.
            return ((adjustedGrossScoreUsga(playerScorecard) * 18.0 / playerScorecard.holes.size -
                tee.courseRating) * (defaultTeeSlope / tee.slopeRating))
                .let { Math.round(it * 10.0) / 10.0 }
        }

        private fun handicapDifferentialSaga(
            playerScorecard: Scorecard2.PlayerScorecard, tee: Tee
        ): Double {
            require(playerScorecard.holes.isNotEmpty()) { "handicapDifferentialSaga: playerScorecard.holes.isEmpty!" }
            return ((adjustedGrossScoreSaga(playerScorecard) * 18.0 / playerScorecard.holes.size -
                    tee.courseRating) * (defaultTeeSlope / tee.slopeRating))
                .let { (it * 10.0).roundToInt() / 10.0 }
        }

        private fun averageBestDiffs(diffs: List<Double>): Double {
            val sortedDiffs = diffs.sorted()
            // The number of lowest differentials used grows with the pool: 1 for up to 6, one more
            // per two after that, reaching 10 at 20 or more. Callers always add the new
            // differential, so the list has at least one entry for subList(0, 1).
            val nDiffs = when (sortedDiffs.size) { in 0..6 -> 1; in 7..8 -> 2; in 9..10 -> 3; in 11..12 -> 4; in 13..14 -> 5; in 15..16 -> 6; 17 -> 7; 18 -> 8; 19 -> 9; else -> 10 }
            // Example under USGA: the best two, 10.0 and 12.0, average 11.0; times 0.96 that is
            // 10.56, rounded to 10.6.
            return sortedDiffs.subList(0, nDiffs).let { (it.sum() / nDiffs * incentiveFactor() * 10.0).roundToInt() / 10.0 }
        }

        /**
         * Called only from the USGA and SAGA paths, which are used by exactly the four constants
         * listed here.
         */
        private fun incentiveFactor() =
            when (this) {
                AGU -> 0.93
                RCGA, USGA, SAGA -> 0.96
                else -> throw IllegalStateException("incentiveFactor undefined for $this")
            }

        private fun simulatedHcpUsga(
            playerScorecard: Scorecard2.PlayerScorecard, tee: Tee,
            previousHcpDiffs: List<Double> = emptyList()
        ) =
            averageBestDiffs(previousHcpDiffs + handicapDifferentialUsga(playerScorecard, tee))

        private fun simulatedHcpSaga(
            playerScorecard: Scorecard2.PlayerScorecard, tee: Tee,
            previousHcpDiffs: List<Double> = emptyList()
        ) =
            averageBestDiffs(previousHcpDiffs + handicapDifferentialSaga(playerScorecard, tee))

        private fun simulatedHcpCongu(hcp: Double, playerScorecard: Scorecard2.PlayerScorecard) =
            simulatedCategoryHcp(hcp, playerScorecard, categories[CONGU]!!)

        private fun simulatedHcpEga(
            hcp: Double, playerScorecard: Scorecard2.PlayerScorecard, categories: List<HandicapCategory>
        ): Double =
            simulatedCategoryHcp(hcp, playerScorecard, categories)

        /**
         * Example: index 18.0 over 9 holes at slope 126 gives 0.5 * 18 * 126/113, about 10.04,
         * rounded to 10. No course rating or par term enters.
         */
        private fun playingHandicapUsga(hcp: Double, holes: List<HoleInfo>, tee: Tee) =
            Math.round((holes.size / 18.0) * hcp * (tee.slopeRating / defaultTeeSlope)).toInt()

        /**
         * The slope formula applies to at most 36. Any handicap above 36 is added back scaled only
         * by the hole fraction. For example, 40.0 over 18 holes with slope 113, courseRating 72.0
         * and par 72 gives 36 + 0 + 4 = 40.
         */
        private fun playingHandicapEga(hcp: Double, holes: List<HoleInfo>, tee: Tee): Int {
            val totalPar = holes.sumOf { it.par }
            val fraction = holes.size / 18.0
            val cappedHcp = min(hcp, 36.0)
            // For 9 holes with rating 71.0 and par 36, this is 35.5 - 36 = -0.5.
            val scaledCourseRating = tee.courseRating * fraction - totalPar
            val cleanHcp = Math.round(cappedHcp * fraction * (tee.slopeRating / defaultTeeSlope) + scaledCourseRating)
            return (if (hcp > 36.0) cleanHcp + Math.round((hcp - 36.0) * fraction) else cleanHcp).toInt()
        }

        /**
         * Unlike the EGA version, the index is not capped and rounding happens once at the end.
         * For example, 10.0 over 18 holes with slope 113, rating 73.0 and par 72 gives 10 + 73 -
         * 72 = 11.
         */
        private fun playingHandicapSaga(hcp: Double, holes: List<HoleInfo>, tee: Tee) =
            (holes.sumOf { it.par }.let { totalPar ->
                (hcp * (holes.size / 18.0) * (tee.slopeRating / defaultTeeSlope)) +
                    (tee.courseRating * (holes.size / 18.0)) - totalPar
            }).roundToInt()

        /**
         * Only the hole fraction applies: 15.0 over 9 holes gives 7.5, which Math.round takes to
         * 8.
         */
        private fun playingHandicapCongu(hcp: Double, holes: List<HoleInfo>) =
            Math.round((holes.size / 18.0) * hcp).toInt()

        /**
         * roundUuid and hcp matter only for WORLD. CONGU and the EGA systems throw
         * IllegalArgumentException, which matches isHandicapDifferentialSupported being false for
         * them.
         */
        fun handicapDifferential(
            roundUuid: String,
            playerScorecard: Scorecard2.PlayerScorecard,
            tee: Tee,
            hcp: Double = 0.0
        ): Double? =
            when (this) {
                AGU, RCGA, USGA ->
                    handicapDifferentialUsga(playerScorecard, tee)

                SAGA ->
                    handicapDifferentialSaga(playerScorecard, tee)

                // For WORLD, an input is built from roundUuid, the current date, the tee's slope,
                // the rating from TeeKt.courseRatingOf, hcp and the holes, and HandicapCalculator
                // computes the differential from it.
                WORLD ->
                    HandicapCalculator.scoreDifferential(
                        PlayerScorecard(
                            roundUuid,
                            Date(),
                            tee.slopeRating,
                            TeeKt.courseRatingOf(tee),
                            hcp,
                            playerScorecard.holes,
                            0.0
                        )
                    )

				else -> throw IllegalArgumentException("handicapDifferential is not defined for $this")
            }

        val isHandicapDifferentialSupported: Boolean
            get() = previousHcpDiffsMaxCount() > 0

        /**
         * Converts the Float index to Double once and dispatches per system. Every constant is
         * covered, so the when needs no else branch.
         */
        fun playingHandicap(handicapIndex: Float, holes: List<HoleInfo>, tee: Tee): Int =
            handicapIndex.toDouble().let {
                when (this) {
                    AGU, RCGA, USGA ->
                        playingHandicapUsga(it, holes, tee)

                    CONGU ->
                        playingHandicapCongu(it, holes)

                    EGA1, EGA2, EGA3 ->
                        playingHandicapEga(it, holes, tee)

                    SAGA ->
                        playingHandicapSaga(it, holes, tee)

                    WORLD ->
                        HandicapCalculator.roundedCourseHandicap(
                            it, holes.size, holes.sumOf { it.par }, tee
                        )
                }
            }

        /**
         * 19 previous differentials plus the new one make the 20 that averageBestDiffs handles at
         * most. A value of 0 marks systems that do not use differentials.
         */
        fun previousHcpDiffsMaxCount() =
            when (this) {
                AGU, RCGA, USGA, SAGA, WORLD -> 19
                CONGU, EGA1, EGA2, EGA3 -> 0
            }

        fun simulatedHcp(
            hcp: Double, playerScorecard: Scorecard2.PlayerScorecard, tee: Tee,
            previousHcpDiffs: List<Double> = emptyList()
        ): Result<Double> {
            // require throws IllegalArgumentException, so passing any previous differentials to
            // CONGU or an EGA system fails here, since their maximum is 0.
            require(previousHcpDiffs.size <= previousHcpDiffsMaxCount()) {
                "previousHcpDiffs: ${previousHcpDiffs.size} items (expected max. ${previousHcpDiffsMaxCount()}"
            }
            // hcp is ignored by the differential-based systems and tee by the category-based ones.
            // WORLD returns a Failure before any Success is built.
            return Result.Success(
                when (this) {
                    AGU, RCGA, USGA ->
                        simulatedHcpUsga(playerScorecard, tee, previousHcpDiffs)

                    CONGU ->
                        simulatedHcpCongu(hcp, playerScorecard)

                    EGA1, EGA2, EGA3 ->
                        simulatedHcpEga(hcp, playerScorecard, categories.getValue(this))

                    SAGA ->
                        simulatedHcpSaga(playerScorecard, tee, previousHcpDiffs)

                    WORLD ->
                        return Result.Failure(Exception("WHS has its own implementation"))
                }
            )
        }

        /**
         * Returns one entry per hole, in the order of holes.
         */
        fun handicapStrokes(
            playingHandicap: Int,
            holes: List<HoleInfo>
        ): List<Int> =
            distributeStrokes(playingHandicap, holes)

        companion object {
            // Categories for each category-based system, in the rising maxHcp order that
            // findCategoryIndex needs. The last two CONGU entries share maxHcp 28.0, so the fifth
            // is reached only through the fallback, for indexes above 28.0.
            private val categories = mapOf(
                EGA1 to listOf(
                    HandicapCategory(1,  4.4, 0.1, 0.1, 35..36),
                    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
                    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
                    HandicapCategory(4, 26.4, 0.1, 0.4, 32..36),
                    HandicapCategory(5, 36.0, 0.1, 0.5, 31..36),
                    HandicapCategory(6, 54.0, 0.0, 1.0, 31..36)
                ),
                EGA2 to listOf(
                    HandicapCategory(1,  4.4, 0.1, 0.1, 35..36),
                    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
                    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
                    HandicapCategory(4, 26.4, 0.1, 0.4, 32..36),
                    HandicapCategory(5, 36.0, 0.0, 0.5, 32..36),
                    HandicapCategory(6, 54.0, 0.0, 1.0, 32..36)
                ),
                EGA3 to listOf(
                    HandicapCategory(1,  4.4, 0.1, 0.1, 35..36),
                    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
                    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
                    HandicapCategory(4, 26.4, 0.0, 0.4, 32..36),
                    HandicapCategory(5, 36.0, 0.0, 0.5, 32..36),
                    HandicapCategory(6, 54.0, 0.0, 1.0, 32..36)
                ),
                CONGU to listOf(
                    HandicapCategory(1,  5.4, 0.1, 0.1, 35..36),
                    HandicapCategory(2, 12.4, 0.1, 0.2, 34..36),
                    HandicapCategory(3, 20.4, 0.1, 0.3, 33..36),
                    HandicapCategory(4, 28.0, 0.1, 0.4, 32..36),
                    HandicapCategory(5, 28.0, 0.1, 0.5, 31..36)
                )
            )

            // With a positive handicap, each hole gets the quotient, and holes whose normalized
            // stroke index is at most the remainder get one more. For example, 20 over 18 holes
            // gives 2 on normalized indexes 1 and 2 and 1 elsewhere. An empty holes list gives an
            // empty list.
            fun distributeStrokes(
                playingHandicap: Int,
                holes: List<HoleInfo>
            ): List<Int> =
                holes.size.let { nHoles ->
                    if (nHoles > 0) {
                        val quotient = playingHandicap / nHoles
                        // Normalizing first turns stroke indexes into 1..n even on short cards or
                        // with gaps and duplicates. For example, a 9-hole card with indexes 1, 3,
                        // ..., 17 becomes 1..9.
                        normalizeHoleHandicaps(holes.map { it.strokeIndex })
                            .map { holeHcp ->
                                if (playingHandicap >= 0) {
                                    quotient + if (holeHcp <= playingHandicap % nHoles) 1 else 0
                                }
                                else if (holeHcp <= nHoles + playingHandicap) {
                                    0
                                }
                                else {
                                    -1
                                }
                            }
                    }
                    else {
                        emptyList()
                    }
                }
        }
    }

    /**
     * outTotal is the first nine holes, inTotal the rest, and grandTotal all of them; see
     * holesInScope.
     */
    enum class HoleScope {
        outTotal, inTotal, grandTotal
    }

    /**
     * Scales total par to 18 holes; for example, par 36 over 9 holes gives 72.0. require throws
     * for a zero or negative hole count.
     */
    fun defaultTeeSss(totalPar: Int, holesCount: Int): Double {
        require(holesCount > 0) { "fallbackTee: holesCount must be > 0" }
        return 18 * totalPar.toDouble() / holesCount
    }

    /**
     * Orders holes by stroke index and by position when the indexes are equal, so every pair of
     * holes has a fixed order.
     */
    private fun compareHoles(hcps: List<Int>, left: Int, right: Int) =
        if (hcps[left] != hcps[right]) hcps[left].compareTo(hcps[right]) else left.compareTo(right)

    /**
     * Replaces stroke indexes by their rank 1..n. Example: [3, 1, 3] sorts positions to [1, 0, 2],
     * giving [2, 1, 3]; the tie between the two 3s goes to the earlier hole. An empty list is
     * returned as is.
     */
    fun normalizeHoleHandicaps(hcps: List<Int>): List<Int> =
        if (hcps.isNotEmpty()) {
            hcps.indices.sortedWith { i1: Int, i2: Int -> compareHoles(hcps, i1, i2) }
                .let { sortedHoleIndices ->
                    val newHcps = IntArray(hcps.size)
                    sortedHoleIndices.forEachIndexed { newHcp, i ->
                        newHcps[i] = newHcp + 1
                    }
                    newHcps
                }
                .apply {
                    maxOrNull()!!
                    minOrNull()!!
                    assert(hcps.size == asList().size)
                }
                .asList()
        }
        else
            hcps

    /**
     * Points for a hole played in par, net of handicap strokes under net scoring. scoreFor uses
     * it, and the category simulation also credits it to unscored holes.
     */
    const val stablefordBase = 2

    const val maxPlayers = 3

    /**
     * Standard slope rating; the ratio slope / 113 scales handicaps and differentials.
     */
    const val defaultTeeSlope = 113.0

    /**
     * 54.0 is the highest handicap index allowed under the World Handicap System.
     */
    const val defaultHandicapIndex = 54.0f
}
