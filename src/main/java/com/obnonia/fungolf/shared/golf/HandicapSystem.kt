/*
 * Computes handicap figures for each supported handicap system: strokes received per hole, the
 * playing handicap for a tee, per-round handicap differentials, and a simulated new handicap after
 * one round. Each public method switches on the enum constant and hands off to private helpers for
 * that system family. The WORLD variants delegate to WhsCalculator and WhsHandicapFactory instead.
 * AGU, RCGA, USGA and SAGA cap hole scores into an adjusted gross score, scale it to 18 holes,
 * turn it into a differential and average the lowest ones. EGA and CONGU instead count net
 * Stableford points and step through the category tables at the end of the file.
 */
package com.obnonia.fungolf.shared.golf

import androidx.annotation.Keep
import com.obnonia.fungolf.shared.golf.Scorecards.Hole
import com.obnonia.fungolf.shared.golf.Scorecards.Scorecard
import scoring.ScoreCalculator
import scoring.StablefordCalculator
import java.util.Date
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Supported golf handicap systems.
 */
@Keep
enum class HandicapSystem {
    AGU,
    CONGU,
    EGA1,
    EGA2,
    EGA3,
    RCGA,
    SAGA,
    USGA,
    WORLD,
    WORLD_AU,
    WORLD_UK;

    /**
     * Gives the same per-hole result as the companion handicapStrokes below. For 20 strokes on 18
     * holes, every hole gets 1 and the holes ranked 1 and 2 get a second one. For -2 strokes, only
     * the holes ranked 17 and 18 get -1.
     */
    fun handicapStrokes(strokes: Int, holes: List<HoleRatingInfo>): List<Int> {
        if (holes.isEmpty()) return listOf()
        val holesCount = holes.size
        val ranked = rankOrder(holes.map { it.index })
        // Integer division, so strokes beyond a whole multiple of the hole count are handed out by
        // rank in the next step.
        val fullShots = strokes / holesCount
        return ranked.map { idx ->
            if (strokes >= 0) {
                fullShots + if (idx <= strokes % holesCount) 1 else 0
            } else {
                // Negative strokes are given back one per hole, starting from the highest rank
                // (the easiest hole).
                if (idx > holesCount + strokes) -1 else 0
            }
        }
    }

    /**
     * Maximum number of previous handicap differentials accepted.
     * Return 0 means handicap differentials are not supported.
     */
    fun previousHcpDiffsMaxCount(): Int = when(this) {
            // 19 previous differentials plus the newly computed one make 20, and getUsedCount then
            // averages the lowest 10.
            AGU, RCGA, USGA, SAGA, WORLD, WORLD_UK, WORLD_AU -> 19
            EGA1, EGA2, EGA3, CONGU -> 0
        }

    /**
     * False for EGA1, EGA2, EGA3 and CONGU, the same constants for which handicapDifferential
     * throws.
     */
    val isHandicapDifferentialSupported: Boolean
    get() = previousHcpDiffsMaxCount() > 0

    /**
     * Returns a differential rounded to one decimal for the USGA family and SAGA. For the WORLD
     * variants the result comes from WhsCalculator and may be null. roundUuid and handicapIndex
     * are only used on the WORLD path.
     */
    fun handicapDifferential(roundUuid: String, playerScorecard: Scorecard, tee: TeeRatingInfo, handicapIndex: Double = 0.0): Double? {
        return when (this) {
            AGU, RCGA, USGA -> handicapDifferentialUsga(playerScorecard, tee)
            SAGA -> handicapDifferentialSaga(playerScorecard, tee)
            EGA1, EGA2, EGA3 -> throw IllegalArgumentException("handicapDifferential is not defined for $this")
            CONGU -> throw IllegalArgumentException("handicapDifferential is not defined for $this")
            WORLD, WORLD_AU, WORLD_UK -> {
                // The request is stamped with the current time and passes null in its fifth
                // argument. The tee category is derived from the tee.
                val request = WhsRequest(
                    roundUuid,
                    Date(),
                    tee.slope,
                    WhsTeeCategory.of(tee),
                    null,
                    playerScorecard.holes,
                    handicapIndex
                )
                WhsCalculator.instance.calculate(request)
            }
        }
    }

    fun simulatedHcp(
        handicapIndex: Double,
        playerScorecard: Scorecard,
        tee: TeeRatingInfo,
        previousHcpDiffs: List<Double> = listOf()
    ): Result<Double> {
        // For EGA and CONGU the maximum is 0, so passing any previous differential throws
        // IllegalArgumentException before the when is reached.
        require(previousHcpDiffs.size <= previousHcpDiffsMaxCount()) {
            "previousHcpDiffs: ${previousHcpDiffs.size} items (expected max. ${previousHcpDiffsMaxCount()}"
        }
        return when (this) {
            AGU, RCGA, USGA -> Result.success(
                simulatedHcpUsga(playerScorecard, tee, previousHcpDiffs)
            )
            CONGU -> Result.success(simulatedHcpCongu(handicapIndex, playerScorecard))
            SAGA -> Result.success(simulatedHcpSaga(playerScorecard, tee, previousHcpDiffs))
            EGA1, EGA2, EGA3 -> Result.success(simulatedHcpEga(handicapIndex, playerScorecard, Companion.categories.getValue(this)))
            // WORLD variants get a failed Result rather than an exception, so callers must check
            // the Result.
            WORLD, WORLD_AU, WORLD_UK -> Result.failure(Exception("WHS has its own implementation"))
        }
    }

    /**
     * Calculates the Playing Handicap according to the Handicap System that is in use.
     */
    fun playingHandicap(
        handicapAllowance: HandicapAllowance,
        holeRatingInfos: List<HoleRatingInfo>,
        teeRatingInfo: TeeRatingInfo
    ): Int {
        // Fixed and None ignore the system entirely. Only Percentage reaches the per-system
        // formulas, with its value passed in the handicap index position.
        return when (handicapAllowance) {
            HandicapAllowance.None -> 0
            is HandicapAllowance.Fixed -> handicapAllowance.value.roundToInt()
            is HandicapAllowance.Percentage -> when (this) {
                AGU -> playingHandicapUsga(handicapAllowance.value, holeRatingInfos, teeRatingInfo)
                CONGU -> playingHandicapCongu(handicapAllowance.value, holeRatingInfos)
                EGA1, EGA2, EGA3 -> playingHandicapEga(handicapAllowance.value, holeRatingInfos, teeRatingInfo)
                RCGA, USGA -> playingHandicapUsga(handicapAllowance.value, holeRatingInfos, teeRatingInfo)
                SAGA -> playingHandicapSaga(handicapAllowance.value, holeRatingInfos, teeRatingInfo)
                // The WHS calculator receives the hole count and the summed par instead of the
                // hole list.
                WORLD, WORLD_AU, WORLD_UK ->
                    WhsHandicapFactory.of(this).let { calculator ->
                        calculator.playingHandicap(
                            handicapAllowance.value,
                            holeRatingInfos.size,
                            holeRatingInfos.sumOf { it.par },
                            teeRatingInfo
                        )
                    }
            }
        }
    }

    /**
     * Starts from a Stableford total that always represents 18 holes. Scored holes give their net
     * points, unscored holes give 2, and holes missing from a shorter card give 2 each. For
     * example, a 9-hole card worth 20 points becomes 38.
     */
    private fun simulatedHcpCongu(handicapIndex: Double, playerScorecard: Scorecard): Double {
        val categories = Companion.categories.getValue(CONGU)

        // With no scored hole there is nothing to assess, so the index is returned unchanged.
        if (playerScorecard.playedHolesCount <= 0) return handicapIndex

        var newHcp = handicapIndex
        // Holes missing from the scorecard count as 2 stableford points each
        val remainingHoles = 18 - playerScorecard.holes.size
        var stableford = 0

        for (h in playerScorecard.holes) {
            if (h.score != null) {
                stableford += StablefordCalculator.stablefordPoints(h.score?.strokes, h.par, h.strokes, RoundScoring.net)
            } else {
                // No score for this hole
                stableford += 2
            }
        }
        stableford += remainingHoles * 2

        // Example: handicap 10.0 falls in CONGU category 2 (index 1, max 12.4, buffer 34..36). A
        // total of 38 gives a penalty of 2, so the handicap drops by 0.2 twice, to about 9.6.
        var categoryIndex = categoryIndex(handicapIndex, categories)
        var category = categories[categoryIndex]
        // Above the buffer zone: lower the handicap
        if (stableford > category.bufferZone.endInclusive) {
            val penalty = stableford - category.bufferZone.endInclusive
            // If buffer_zone has stableford 5..12 and input stableford is 14, penalty is two.
            for (i in 0 until penalty) {
                newHcp -= category.hcpGain
                // Continue with the next lower category once its maximum is reached
                if (categoryIndex > 0 && newHcp <= categories[categoryIndex - 1].maxHcp) {
                    categoryIndex--
                    category = categories[categoryIndex]
                }
            }
        } else if (stableford < category.bufferZone.start) {
            // Below the buffer zone: raise the handicap
            newHcp += category.hcpLoss
        } else {
            // Within buffer zone, handicap unchanged
        }
        return newHcp
    }

    /**
     * Same buffer-zone walk as the CONGU version, but with the Stableford total from
     * compute18HolesNetStableford and the table chosen by the caller. Example with EGA1: 18.6 and
     * 40 points gives a penalty of 4. The first step at gain 0.4 gives 18.2, which is at or below
     * 18.4, so the remaining three steps use 0.3, ending near 17.3.
     */
    private fun simulatedHcpEga(
        handicapIndex: Double,
        playerScorecard: Scorecard,
        categories: List<HandicapCategory>
    ): Double {

        if (playerScorecard.playedHolesCount <= 0) return handicapIndex

        var newHcp = handicapIndex

        val stableford = compute18HolesNetStableford(playerScorecard)
        var categoryIndex = categoryIndex(handicapIndex, categories)
        var category = categories[categoryIndex]
        // Above the buffer zone: lower the handicap
        if (stableford > category.bufferZone.endInclusive) {
            val penalty = stableford - category.bufferZone.endInclusive
            for (i in 0 until penalty) {
                // If buffer_zone has stableford 5..12 and input stableford is 14, penalty is two.
                newHcp -= category.hcpGain
                if (categoryIndex > 0 && newHcp <= categories[categoryIndex - 1].maxHcp) {
                    categoryIndex--
                    category = categories[categoryIndex]
                }
            }
        } else if (stableford < category.bufferZone.start) {
            // Below the buffer zone: raise the handicap
            newHcp += category.hcpLoss
        } else {
            // Within buffer zone, handicap unchanged
        }
        return newHcp
    }

    /**
     * Combines the new differential with the previous ones, sorts them ascending and averages the
     * lowest getUsedCount of them. It then applies the incentive factor and rounds to one decimal.
     * Example: an average of 12.34 times 0.96 gives 11.8464, which is returned as 11.8.
     */
    private fun simulatedHcpUsga(
        playerScorecard: Scorecard,
        tee: TeeRatingInfo,
        previousHcpDiffs: List<Double> = listOf()
    ): Double {
        // The list always holds at least the new differential, so useFirst is at least 1 and the
        // average never divides by zero.
        val arr = mutableListOf(handicapDifferentialUsga(playerScorecard, tee))
            .apply { addAll(previousHcpDiffs) }
            .sorted()
        val useFirst = getUsedCount(arr)

        val used = arr.subList(0, useFirst)
        var sum = 0.0
        for (handicapDifferential in used) sum += handicapDifferential
        val avg = sum / useFirst

        val hcp = avg * incentiveFactor()
        return (hcp * 10).roundToInt() / 10.0
    }

    /**
     * Same averaging as simulatedHcpUsga, but the new differential uses SAGA's per-hole caps.
     */
    private fun simulatedHcpSaga(
        playerScorecard: Scorecard,
        tee: TeeRatingInfo,
        previousHcpDiffs: List<Double> = listOf()
    ): Double {
        val arr = mutableListOf(
            handicapDifferentialSaga(playerScorecard, tee)
        ).apply { addAll(previousHcpDiffs) }
            .sorted()
        val useFirst = getUsedCount(arr)

        val used = arr.subList(0, useFirst)
        var sum = 0.0
        for (handicapDifferential in used) sum += handicapDifferential
        val avg = sum / useFirst

        val hcp = avg * incentiveFactor()
        return (hcp * 10).roundToInt() / 10.0
    }

    /**
     * Maps the number of differentials to how many of the lowest are averaged. 1 to 6 use 1, 7 and
     * 8 use 2, and so on up to 10 for 20 or more.
     */
    private fun getUsedCount(arr: List<Double>): Int {
        val useFirst = when {
            arr.size < 7 -> 1
            arr.size < 9 -> 2
            arr.size < 11 -> 3
            arr.size < 13 -> 4
            arr.size < 15 -> 5
            arr.size < 17 -> 6
            arr.size == 17 -> 7
            arr.size == 18 -> 8
            arr.size == 19 -> 9
            else -> 10
        }
        return useFirst
    }

    /**
     * Each hole is capped using a playing handicap that is taken as the sum of the strokes
     * received on the card's holes.
     */
    private fun adjustedGrossScoreUsga(playerScorecard: Scorecard): Int {
        val playingHcp = getPlayingHcp(playerScorecard)
        return playerScorecard.holes.sumOf { adjustedGrossScoreUsga(it, playingHcp) }
    }

    private fun adjustedGrossScoreSaga(playerScorecard: Scorecard): Int {
        return playerScorecard.holes.sumOf { adjustedGrossScoreSaga(it) }
    }

    // USGA 0.96 / AGU 0.93
    private fun incentiveFactor(): Double {
        return when (this) {
            RCGA, USGA, SAGA -> 0.96
            AGU -> 0.93
            EGA1, EGA2, EGA3, CONGU, WORLD, WORLD_AU, WORLD_UK ->
                error("incentiveFactor undefined for $this")
        }
    }

    /**
     * An unscored hole counts as net par, that is par plus the strokes received on it. Scored
     * holes are then capped by maximumScoreUsga.
     */
    private fun adjustedGrossScoreUsga(hole: Hole, playingHcp: Int): Int {
        val s = if (hole.score != null) ScoreCalculator.score(
                hole.score?.strokes,
                hole.par,
                hole.strokes,
                RoundScoring.gross
            ) else hole.par + hole.strokes
        return s.coerceAtMost(maximumScoreUsga(hole.par, playingHcp))
    }

    /**
     * Same as the USGA version, but the cap depends only on the hole's par and strokes received.
     */
    private fun adjustedGrossScoreSaga(hole: Hole): Int {
        val s = if (hole.score != null) ScoreCalculator.score(
            hole.score?.strokes,
            hole.par,
            hole.strokes,
            RoundScoring.gross
        ) else hole.par + hole.strokes
        return s.coerceAtMost(maximumScoreSaga(hole))
    }

    /**
     * Example: 18 holes, index 10.0 and slope 130 give 10 × 130/113 ≈ 11.50, rounded to 12. On 9
     * holes the result is about 5.75, rounded to 6.
     */
    private fun playingHandicapUsga(
        handicapIndex: Double,
        holeRatingInfos: List<HoleRatingInfo>,
        teeRatingInfo: TeeRatingInfo
    ): Int {
       return (holesCountCoef(holeRatingInfos) * handicapIndex * slopeRatingAdjustment(teeRatingInfo)).roundToInt()
    }

    private fun playingHandicapCongu(
        handicapIndex: Double,
        holeRatingInfos: List<HoleRatingInfo>
    ): Int {
        // No slope or rating adjustment. Math.round on a Double yields a Long, hence the toInt.
        // For 9 holes and an index of 10.5, 5.25 rounds to 5.
        return Math.round(holesCountCoef(holeRatingInfos) * handicapIndex).toInt()
    }

    private fun playingHandicapEga(
        handicapIndex: Double, holeRatingInfos: List<HoleRatingInfo>, teeRatingInfo: TeeRatingInfo
    ): Int {
        // The course-rating-minus-par adjustment and the slope apply only up to an index of 36.
        // Any excess is added afterwards, scaled only by hole count. Example: index 40, 18 holes,
        // slope 130, rating equal to par gives 41 plus 4, which is 45.
        val coursePar = getCoursePar(holeRatingInfos)
        val analysisHcp = 36
        val h = holesCountCoef(holeRatingInfos)
        val hcpEff = min(handicapIndex, analysisHcp.toDouble())
        val sssAdjustment = sssAdjustment(teeRatingInfo, h, coursePar)
        val round = ((hcpEff * h * slopeRatingAdjustment(teeRatingInfo)) + sssAdjustment).roundToLong()
        val advanced = if (handicapIndex > analysisHcp) round + ((handicapIndex - analysisHcp) * h).roundToLong() else round
        return advanced.toInt()
    }

    /**
     * Playing handicap in the SAGA system.
     */
    private fun playingHandicapSaga(
        handicapIndex: Double, holeRatingInfos: List<HoleRatingInfo>, teeRatingInfo: TeeRatingInfo
    ): Int {
        // Example: index 10.0, 18 holes, slope 113, rating 73.5, par 72 gives 10 + 1.5 = 11.5,
        // which rounds up to 12.
        val coursePar = getCoursePar(holeRatingInfos)
        val courseRating = teeRatingInfo.courseRating
        val h = holesCountCoef(holeRatingInfos)
        return ((handicapIndex * h * slopeRatingAdjustment(teeRatingInfo)) +
                    (courseRating * h) - coursePar).roundToInt()
    }

    /**
     * Returns the difference between Adjusted Gross Score and Course Rating for the 18 holes score,
     * adjusted by the slope.
     */
    private fun handicapDifferentialUsga(
        playerScorecard: Scorecard,
        tee: TeeRatingInfo
    ): Double {
        // The check matters because getAdjustedGrossScore divides by the hole count.
        require(!playerScorecard.holes.isEmpty()) { "handicapDifferentialUsga: playerScorecard.holes.isEmpty!" }
        // Example: adjusted gross 90, rating 72, slope 130 gives 18 × 113/130 ≈ 15.65, returned as
        // 15.6.
        val diff = (getAdjustedGrossScore(playerScorecard) - tee.courseRating) * (113.0 / tee.slope)
        return Math.round(diff * 10) / 10.0
    }

    // Adjusted gross score scaled to 18 holes
    private fun getAdjustedGrossScore(playerScorecard: Scorecard): Double {
        val adjustedGrossScoreUsga = adjustedGrossScoreUsga(playerScorecard)
        // Example: a 9-hole adjusted gross of 45 becomes 90.0.
        return adjustedGrossScoreUsga * 18.0 / playerScorecard.holes.size
    }

    private fun handicapDifferentialSaga(
        playerScorecard: Scorecard,
        tee: TeeRatingInfo
    ): Double {
        assert(!playerScorecard.holes.isEmpty())
        val adjustedGrossScoreSaga = adjustedGrossScoreSaga(playerScorecard)
        // Scaled to 18 holes like the USGA path, but using SAGA's capped scores.
        var score = adjustedGrossScoreSaga * 18.0 / playerScorecard.holes.size
        score = (score - tee.courseRating) * (113.0 / tee.slope)
        // Round to 1 decimal place
        return (score * 10).roundToInt() / 10.0
    }

    companion object {
        /**
         * For simulated handicap support, every handicap system having buffer zone defines
         * special handicap categories.
         */
        private val categories: Map<HandicapSystem, List<HandicapCategory>> = mapOf(
            EGA1 to EGA1_CATEGORIES,
            EGA2 to EGA2_CATEGORIES,
            EGA3 to EGA3_CATEGORIES,
            CONGU to CONGU_CATEGORIES
        )

        /**
         * Hole ranks come from rankOrder, so the strokes follow the order of the holes' stroke
         * indexes rather than their order on the card.
         */
        fun handicapStrokes(strokes: Int, holeRatings: List<HoleRatingInfo>): List<Int> {
            if (holeRatings.isEmpty()) return listOf()
            val holes = holeRatings.size
            val ranked = rankOrder(holeRatings.map { it.index })
            val fullShots = strokes / holes
            return ranked.map { idx ->
                if (strokes >= 0) {
                    fullShots + if (idx <= strokes % holes) 1 else 0
                } else {
                    if (idx > holes + strokes) -1 else 0
                }
            }
        }

        /**
         * For a list of hole indexes (as found on a scorecard), returns the ordered rank (starting at 1).
         */
        fun rankOrder(hcps: List<Int>): List<Int> {
            // Sorts the hole positions with the comparator and writes each position's place in
            // that order, plus 1, into zeroIndex. The list that comes back is therefore aligned
            // with the input, with one rank per hole.
            if (hcps.isEmpty()) return hcps
            val zeroIndex = IntArray(hcps.size) { 0 }
            hcps.indices.sortedWith(
                Comparator<Int> { left, right ->
                    if (hcps[left] >= hcps[right] && left >= right) 1
                    else -1
                }).forEachIndexed { i, idx ->
                zeroIndex[idx] = i + 1
            }
            // Ranks must be 1..n without gaps or duplicates
            assert(zeroIndex.maxOrNull()!! - zeroIndex.minOrNull()!! + 1 == hcps.size)
            assert(zeroIndex.toSet().size == zeroIndex.size)
            return zeroIndex.toList()
        }

        /**
         * Returns the first category whose maxHcp is at least hcp, so the tables must be ordered
         * by maxHcp. A handicap above every maxHcp falls into the last category. With CONGU's two
         * 28.0 entries, the last one is reached only through that fallback.
         */
        private fun categoryIndex(hcp: Double, categories: List<HandicapCategory>): Int {
            for (i in categories.indices) {
                if (hcp <= categories[i].maxHcp) {
                    return i
                }
            }
            return categories.lastIndex
        }
    }
}

/**
 * Only the holes' received strokes are summed. The result is used to choose the per-hole cap in
 * maximumScoreUsga.
 */
private fun HandicapSystem.getPlayingHcp(playerScorecard: Scorecard): Int {
    return playerScorecard.holes.sumOf{hole->hole.strokes}
}

/**
 * Counts holes that carry a score, regardless of how many holes the card lists.
 */
private val Scorecard.playedHolesCount: Int
get() = this.holes.sumOf { hole -> if (hole.score != null) 1 else 0 }

/**
 * Below 10 the cap depends on par. From 10 upwards it is a fixed number of strokes: a playing
 * handicap of 15 caps every hole at 7.
 */
private fun HandicapSystem.maximumScoreUsga(par: Int, playingHcp: Int): Int {
    return when {
        playingHcp < 10 -> par + 2
        playingHcp < 20 -> 7
        playingHcp < 30 -> 8
        playingHcp < 40 -> 9
        else -> 10
    }
}

/**
 * SAGA maximum score per hole.
 */
private fun HandicapSystem.maximumScoreSaga(hole: Hole): Int {
    // Holes with 2 or 3 received strokes allow one or two strokes more than the default cap of par
    // plus 2.
    return when (hole.strokes) {
        2 -> hole.par + 3
        3 -> hole.par + 4
        else -> hole.par + 2
    }
}

/**
 * Unscored holes and holes absent from a shorter card each count as 2 points, so the total always
 * represents 18 holes.
 */
private fun HandicapSystem.compute18HolesNetStableford(playerScorecard: Scorecard): Int {
    var stableford = playerScorecard.holes.sumOf { h ->
        h.score?.let { StablefordCalculator.stablefordPoints(it.strokes, h.par, h.strokes, RoundScoring.net) } ?: 2
    }
    // Add remaining "no-score" holes using reference score 2
    // Note: remaining holes is zero for 18 holes score and 9 for 9 hole score
    val remainingHoles = 18 - playerScorecard.holes.size
    stableford += remainingHoles * 2
    return stableford
}

/**
 * maxHcp is the category's upper bound. hcpLoss is added once when the score is below bufferZone.
 * hcpGain is subtracted for each point above it.
 */
private data class HandicapCategory(
    val number: Int,
    val maxHcp: Double,
    val hcpLoss: Double,
    val hcpGain: Double,
    val bufferZone: ClosedRange<Int>
)

/**
 * 113 is the standard slope rating, so a slope of 113 leaves the handicap unchanged.
 */
private fun HandicapSystem.slopeRatingAdjustment(teeRatingInfo: TeeRatingInfo): Double {
    return teeRatingInfo.slope / 113.0
}

/**
 * Example: rating 71.2 on 18 holes with par 72 gives -0.8.
 */
private fun HandicapSystem.sssAdjustment(
    teeRatingInfo: TeeRatingInfo, h: Double, coursePar: Double
): Double {
    return (teeRatingInfo.courseRating * h) - coursePar
}

/**
 * Gives 0.5 for 9 holes and 1.0 for 18.
 */
private fun HandicapSystem.holesCountCoef(holeRatingInfos: List<HoleRatingInfo>) =
    holeRatingInfos.size / 18.0

private fun HandicapSystem.getCoursePar(holeRatingInfos: List<HoleRatingInfo>) =
    holeRatingInfos.sumOf { holeRatingInfo -> holeRatingInfo.par }.toDouble()

/**
 * Each table is ordered by ascending maxHcp, which categoryIndex relies on. EGA2 differs from EGA1
 * in categories 5 and 6: a hcpLoss of 0 in category 5 and narrower buffer zones of 32..36.
 */
private val EGA2_CATEGORIES = listOf(
    HandicapCategory(1, 4.4, 0.1, 0.1, 35..36),
    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
    HandicapCategory(4, 26.4, 0.1, 0.4, 32..36),
    HandicapCategory(5, 36.0, 0.0, 0.5, 32..36),
    HandicapCategory(6, 54.0, 0.0, 1.0, 32..36)
)

/**
 * Same as EGA2 except that category 4 has a hcpLoss of 0.
 */
private val EGA3_CATEGORIES = listOf(
    HandicapCategory(1, 4.4, 0.1, 0.1, 35..36),
    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
    HandicapCategory(4, 26.4, 0.0, 0.4, 32..36),
    HandicapCategory(5, 36.0, 0.0, 0.5, 32..36),
    HandicapCategory(6, 54.0, 0.0, 1.0, 32..36)
)

private val EGA1_CATEGORIES = listOf(
    HandicapCategory(1, 4.4, 0.1, 0.1, 35..36),
    HandicapCategory(2, 11.4, 0.1, 0.2, 34..36),
    HandicapCategory(3, 18.4, 0.1, 0.3, 33..36),
    HandicapCategory(4, 26.4, 0.1, 0.4, 32..36),
    HandicapCategory(5, 36.0, 0.1, 0.5, 31..36),
    HandicapCategory(6, 54.0, 0.0, 1.0, 31..36)
)

/**
 * Categories 4 and 5 share a maxHcp of 28.0, so categoryIndex reaches category 5 only for
 * handicaps above 28.0.
 */
private val CONGU_CATEGORIES = listOf(
    HandicapCategory(1, 5.4, 0.1, 0.1, 35..36),
    HandicapCategory(2, 12.4, 0.1, 0.2, 34..36),
    HandicapCategory(3, 20.4, 0.1, 0.3, 33..36),
    HandicapCategory(4, 28.0, 0.1, 0.4, 32..36),
    HandicapCategory(5, 28.0, 0.1, 0.5, 31..36)
)
