/*
 * Wraps one RoundPlayer with its per-hole HoleScore list, shot trails and players, and derives
 * scorecard figures from them. syncHoles resizes the hole list to the round's hole count and fills
 * missing par and hcp from the course. It then runs normalizeHandicaps and updateHandicaps in that
 * order, so stroke distribution sees complete hole data. Totals, subtotals and per-hole points all
 * read the same list, mapped to Golf.Scorecard2 holes through GolfMappersKt. buildSummaryMap adds
 * match-play standings by comparing against the other players of a CompleteRound. Most accessors
 * dereference roundPlayer with !!, so it must be set before they are used.
 */
package com.obnonia.androidapp.model.dao

import app.course.Course
import app.mapping.GolfMappersKt
import com.obnonia.androidapp.manager.StringResources
import com.obnonia.androidapp.model.HoleScore
import com.obnonia.androidapp.model.Player
import com.obnonia.androidapp.model.Round
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.model.ShotTrails
import com.obnonia.androidapp.model.Tee
import com.obnonia.androidapp.tag.RoundPlayerResolver
import com.obnonia.fungolf.shared.golf.Golf
import com.obnonia.fungolf.shared.golf.HoleInfo
import com.obnonia.fungolf.shared.golf.Tee as TeeInfo
import com.welratix.golf.R

/**
 * Equality and hashing depend only on roundPlayer, so two wrappers of the same round player
 * compare equal whatever their holes or trails hold.
 */
class CompleteRoundPlayer(
        var roundPlayer: RoundPlayer? = null,
        val roundPlayerHoles: List<HoleScore> = ArrayList(),
        val completeShotTrails: MutableList<ShotTrails> = ArrayList(),
        private var players: List<Player> = ArrayList()
) {

    /**
     * A null player is ignored and leaves the current players list unchanged.
     */
    fun setPlayer(player: Player?) {
        if (player == null) return
        setPlayers(player)
    }

    fun setPlayers(player: Player) {
        // Replaces the whole list with a one-element list, dropping any earlier players.
        players = listOf(player)
    }

    // Counts holes that are scored or marked with a score of -1
    fun countMissingHoles(): Int? {
        // Walks holes 1..holeCount and counts a hole when hasPar() is true or its score is -1; a
        // hole matching both counts once. An empty list gives 0, e.g. 18 holes with 5 hasPar and 1
        // at -1 gives 6.
        var missingHoles = 0
        (1..holeCount).forEach { i ->
            val hole = getHole(i)!!
            if (hole.hasPar() || getHole(i)?.score == -1) {
                missingHoles++
            }
        }

        return missingHoles
    }
    /**
     * Stored as Float on the round player; throws if roundPlayer is null.
     */
    fun setHandicap(handicap: Int) {
        roundPlayer!!.handicap = handicap.toFloat()
    }

    fun getHole(holeNumber: Int): HoleScore? {
        // holeNumber is 1-based. Null comes back only for an empty list; otherwise a number
        // outside 1..size throws.
        return if (roundPlayerHoles.isEmpty()) null else roundPlayerHoles[holeNumber - 1]
    }

    private fun holePoints(
        hole: HoleScore?,
        game: Golf.RoundGame,
        scoring: Golf.RoundScoring
    ): Int {
        // Null holes and holes whose hasPar() is false score 0, so this never returns null.
        return hole?.takeIf { it.hasPar() }?.let { GolfMappersKt.toHoleScore(Golf.Scorecard2.Hole, it) }?.scoreFor(game, scoring) ?: 0
    }

    @Throws(Exception::class)
    fun updatePlayer(player: Player?) {
        if (player == null) return
        // Throws unless isSamePlayer accepts the player. It then replaces players and copies six
        // attributes onto the round player.
        if (!roundPlayer!!.isSamePlayer(player)) throw Exception("Cannot update player with roundPlayer's attributes because uuids do not match")
        setPlayer(player)
        roundPlayer!!.pictureUrl = player.pictureUrl
        roundPlayer!!.firstName = player.firstName
        roundPlayer!!.lastName = player.lastName
        roundPlayer!!.handicap = player.handicap
        roundPlayer!!.isActive = player.isActive
        roundPlayer!!.nickname = player.nickname
    }

    val holeCount: Int
        get() = roundPlayerHoles.size
    val roundPlayerHoleList: List<HoleScore>
        get() {
            // Returns the same list instance, not a copy.
            return roundPlayerHoles
        }

    var tee: Tee
        get() = roundPlayer!!.tee
        set(tee) {
            roundPlayer!!.tee = tee
        }

    val playerName: String
        get() = roundPlayer!!.uuid

    fun toScoringRound(): Golf.Scorecard2.PlayerScorecard {
        // One Scorecard2 hole per list entry, in list order, including holes without par.
        return Golf.Scorecard2.PlayerScorecard(roundPlayerHoles.map { GolfMappersKt.toHoleScore(Golf.Scorecard2.Hole, it) })
    }

    fun getTotalScore(scoring: Golf.RoundScoring, game: Golf.RoundGame): Int? {
        // Builds the same scorecard as toScoringRound and asks it for the total in the given game
        // and scoring; the result may be null.
        val playerScoreCard = Golf.Scorecard2.PlayerScorecard(roundPlayerHoles.map { GolfMappersKt.toHoleScore(Golf.Scorecard2.Hole, it) })
        return playerScoreCard.scoreInScope(game, scoring)   }

    /** Sums shown in the scorecard footer, under "total": handicap strokes of all holes, putts and penalties of the scored ones. */
    data class HoleTotals(val handicapStrokes: Int?, val putts: Int?, val penalties: Int)

    val totals: Map<String, HoleTotals>
        get() {
            /**
             * Handicap strokes are summed over all holes, and penalties over holes passing
             * hasPar(), with nulls as 0. Putts come only from holes passing hasPar(), and the sum
             * is null when none has putts, so "no data" differs from zero; putts null, 2, 3 give
             * 5.
             */
            val scored = roundPlayerHoles.filter { it.hasPar() }
            return mapOf("total" to HoleTotals(roundPlayerHoles.sumOf { it.handicapStrokes ?: 0 },
                scored.mapNotNull { it.putts }.takeIf { it.isNotEmpty() }?.sum(), scored.sumOf { it.penalties ?: 0 }))
        }

    fun getHolePoints(scoring: Golf.RoundScoring, game: Golf.RoundGame, holeNumber: Int): Int? {
        // holePoints never returns null, so this Int? is always non-null.
        return holePoints(getHole(holeNumber), game, scoring)
    }

    fun getTotalDisplay(completeRound: CompleteRound, scoring: Golf.RoundScoring, game: Golf.RoundGame): String {
            // In match play, shows the standing text from buildSummaryMap, or "-" when it is empty
            // (player behind, or no holes). Other games print the total score, and !! throws if
            // that total is null.
            return if(game == Golf.RoundGame.matchPlay) {
                val summary = this.buildSummaryMap(completeRound, scoring, game)
                val totalDisplay = summary["totalLocalizedPoints"] as String
                if(totalDisplay.isEmpty()){"-"} else {totalDisplay}
            }  else { getTotalScore(scoring, game)!!.toString() }
    }

    fun syncHoles(round: Round, course: Course) {
        // The primary player's hole count sets the length, so every player in the round is sized
        // alike.
        val holesCount = round.primaryPlayerHolesCount
        // Logs only when a non-empty list changes size.
        if (holesCount != roundPlayerHoles.size && roundPlayerHoles.size != 0) {
            timber.log.Timber.d(String.format("IGRoundPlayer: updateOrCreateHolePlayerDataForHoles %d -> %d",
                roundPlayerHoles.size, holesCount
            ))
        }
        if (holesCount > roundPlayerHoles.size) {
            (roundPlayerHoles.size + 1..holesCount).forEach { i ->
                val hole = HoleScore(roundPlayer)
                (roundPlayerHoles as ArrayList<HoleScore>).add(hole)
                // The hole was just appended at index i-1, so putHole overwrites that same slot
                // and in effect only sets holeNumber to i; e.g. 9 to 18 holes adds holes 10..18.
                putHole(hole, i)
            }
        } else if (holesCount < roundPlayerHoles.size) {
            (roundPlayerHoles as ArrayList<HoleScore>).subList(holesCount, roundPlayerHoles.size).clear()
        }

        for (i in 1..holesCount) {
            val planner = course.getHole(i)
            val hole = getHole(i)

            // Missing par and handicap are taken from the course
            if (hole?.par == 0 || hole?.par == null) {
                // Zero counts as missing. If the course has no such hole, the value stays null,
                // and updateHandicaps would then throw on par!!.
                hole?.par = planner?.mensPar?.toInt()
            }
            if (hole?.hcp == 0 || hole?.hcp == null) {
                 hole?.hcp = planner?.mensHandicap?.toInt()
            }
        }
        // Runs before updateHandicaps, after par and hcp are filled in.
        normalizeHandicaps()
        updateHandicaps(round)
    }

    private fun putHole(hole: HoleScore?, holesCount: Int?) {
        if (hole == null) return
        hole.holeNumber = holesCount
        val holes = roundPlayerHoles as ArrayList<HoleScore>
        // Appends when the 1-based slot lies past the end, otherwise replaces it; a null
        // holesCount throws.
        if (holes.size == 0 || holes.size <= holesCount!! - 1) {
            holes.add(hole)
        } else {
            holes[holesCount - 1] = hole
        }
    }


    /**
     * Returns a string-keyed map, read by getTotalDisplay under "totalLocalizedPoints". Putt keys
     * are filled for every game; point keys only for strokePlay and matchPlay.
     */
    private fun buildSummaryMap(
        completeRound: CompleteRound,
        scoring: Golf.RoundScoring,
        game: Golf.RoundGame
    ): HashMap<String, Any> {
        var total = 0
        var totalPutts = 0
        var totalLocalizedPoints: String? = null
        var out = 0
        var inTot = 0
        var hasIn = false
        val aggregatedPointsByHoles = ArrayList<Any?>()
        val aggregatedLocalizedPointsByHoles = ArrayList<Any?>()
        val puttsByHoles = ArrayList<Any?>()
        val data: HashMap<String, Any> = HashMap()
        data["aggregatedPointsByHoles"] = aggregatedPointsByHoles
        data["aggregatedLocalizedPointsByHoles"] = aggregatedLocalizedPointsByHoles
        data["puttsByHoles"] = puttsByHoles
        for (ph in roundPlayerHoles) {
            // Only holes with a score and putts add to the putt totals. The rest add a null
            // placeholder to keep per-hole alignment.
            if (ph.hasPar() && ph.putts != null) {
                totalPutts += ph.putts!!.toInt()
                puttsByHoles.add(ph.putts!!.toLong())
                // Holes 1-9 count as out, the rest as in; "inPutts" is only set when some
                // back-nine hole added putts.
                if (ph.holeNumber!! <= 9) {
                    out += ph.putts!!.toInt()
                } else {
                    hasIn = true
                    inTot += ph.putts!!.toInt()
                }
            } else {
                puttsByHoles.add(null)
            }
        }
        data["outPutts"] = out
        if (hasIn) data["inPutts"] = inTot
        data["totalPutts"] = totalPutts
        if (game == Golf.RoundGame.strokePlay) {
            hasIn = false
            out = 0
            inTot = 0
            for (ph in roundPlayerHoles) {
                if (ph.hasPar()) {
                    // aggregatedPointsByHoles holds running totals, with null or "" for holes
                    // without par; points 4, 5 and then a hole without par give 4, 9, null.
                    val points: Int = getHolePoints(scoring, game, ph.holeNumber!!)!!
                    total += points
                    aggregatedPointsByHoles.add(total)
                    aggregatedLocalizedPointsByHoles.add(total.toString())
                    if (ph.holeNumber!! <= 9) {
                        out += points
                    } else {
                        hasIn = true
                        inTot += points
                    }
                } else {
                    aggregatedPointsByHoles.add(null)
                    aggregatedLocalizedPointsByHoles.add("")
                }
            }
            data["outPoints"] = out
            if (hasIn) data["inPoints"] = inTot
            data["totalPoints"] = total
            data["outLocalizedPoints"] = out.toString()
            if (hasIn) data["inLocalizedPoints"] = inTot.toString()
            data["totalLocalizedPoints"] = total.toString()
        } else if (game == Golf.RoundGame.matchPlay) {
            hasIn = false
            out = 0
            inTot = 0
            // Indexed by each player's position in roundPlayers, so it fits at most four players.
            val wins = arrayOf(0, 0, 0, 0)
            val matchWins = ArrayList<Boolean>()
            data["matchWins"] = matchWins
            val roundPlayers = completeRound.roundPlayers.toList()
            val roundIndex = roundPlayers.indexOf(this)
            val count = roundPlayers.size
            val holesCount = completeRound.round!!.primaryPlayerHolesCount
            var finishedHoles = 0
            for (i in 1..holesCount) {
                // A hole is finished once no player still has it unplayed
                val isHoleFinished = roundPlayers.none { it.getHole(i)?.isUnscored!! }
                if (isHoleFinished) {
                    finishedHoles++
                }
                // Counts holes not yet finished, including all later holes.
                val holesCountLeft = holesCount - finishedHoles
                // A null winner leaves total unchanged for this hole.
                val winner = RoundPlayerResolver.INSTANCE.findRoundPlayer(roundPlayers, i, game, scoring, Golf.HoleScope.grandTotal)

                    if (winner != null) {
                    val winnerIndex = roundPlayers.indexOf(winner)
                    wins[winnerIndex]++
                    var max = 0
                    // idx becomes the first index holding the highest win count; max2 is the best
                    // count among the other players.
                    var idx: Int? = -1
                    for (ii in 0 until count) {
                        if (wins[ii] > max) {
                            max = wins[ii]
                            idx = ii
                        }
                    }
                    var max2 = 0
                    for (ii in 0 until count) {
                        if (wins[ii] > max2 && (idx == null || ii != idx)) {
                            max2 = wins[ii]
                        }
                    }
                    matchWins.add(winner == this)
                    // A leader gets its margin over the runner-up; anyone else gets its wins minus
                    // the leader's. With wins [3,1], player 0 gets 2 and player 1 gets -2; with
                    // [2,2], both get 0.
                    total = if (idx == null || idx != roundIndex) wins[roundIndex] - max else max - max2
                } else {
                    matchWins.add(false)
                }

                if (i <= 9) {
                    // out and inTot hold the cumulative standing after hole 9 and after the last
                    // hole, not per-nine sums.
                    out = total
                } else {
                    hasIn = true
                    inTot = total
                }

                aggregatedPointsByHoles.add(total)
                // Negative shows ""; a lead above a non-zero number of holes left shows "3&2"
                // (total 3, 2 left); another positive total gets the localized "up" suffix; zero
                // gets the localized equality text.
                totalLocalizedPoints = if (total < 0) {
                    ""
                } else if (total > 0) {
                    if (total > holesCountLeft && holesCountLeft > 0) {
                        String.format("%d&%d", total, holesCountLeft)
                    } else {
                        String.format("%d%s", total, StringResources.getString(R.string.match_play_up))
                    }
                } else {
                    StringResources.getString(R.string.match_play_equality)
                }
                // A per-hole label appears only for finished holes.
                if(isHoleFinished) aggregatedLocalizedPointsByHoles.add(totalLocalizedPoints) else aggregatedLocalizedPointsByHoles.add("")
            }
            data["winner"] = total > 0
            data["outPoints"] = out
            if (hasIn) data["inPoints"] = inTot
            data["totalPoints"] = total
            data["outLocalizedPoints"] = ""
            if (hasIn) data["inLocalizedPoints"] = ""
            // Stays null only when holesCount is 0.
            if(totalLocalizedPoints == null) {
                data["totalLocalizedPoints"] = ""
            } else {
                data["totalLocalizedPoints"] = totalLocalizedPoints
            }
        }
        return data
    }

    /**
     * Adapts tee values to the Golf library's Tee interface for playing-handicap calculation.
     */
    data class TeeRating(val rating: Double, val slope: Int) : TeeInfo {
        override fun getCourseRating() = rating
        override fun getSlopeRating() = slope
    }

    /**
     * Adapts a hole's par and stroke index to the Golf library's HoleInfo interface.
     */
    data class HoleRating(val holePar: Int, val index: Int) : HoleInfo {
        override fun getPar() = holePar
        override fun getStrokeIndex() = index
    }

    fun updateHandicaps(round: Round) {
        val holes = roundPlayerHoles
        // Every hole needs non-null par and hcp here, or !! throws.
        val holeRatings = holes.map { HoleRating(it.par!!, it.hcp!!) }
        val courseRating = this.rating
        val system = round.handicapSystem
        val playingHandicap = system.playingHandicap(roundPlayer!!.handicap, holeRatings, courseRating)
        val distribution = Golf.HandicapSystem.distributeStrokes(playingHandicap, holeRatings)
        // Strokes are written back by index, so the distribution must align with the hole list.
        distribution.forEachIndexed { i, strokeCount -> holes[i].handicapStrokes = strokeCount.toInt() }
    }

    val rating: TeeInfo
        get() = TeeRating(tee.sss, tee.slope.toInt())

    fun normalizeHandicaps() {
        val hcps = roundPlayerHoles.map { it.hcp }
        // Normalized values are stored by index in each hole's sandShots field.
        Golf.normalizeHoleHandicaps(hcps).forEachIndexed { i, sandShots -> roundPlayerHoles[i].sandShots = sandShots.toInt() }
    }

    fun calculateSubtotals(): HashMap<String, HoleScore> {
        var par = 0
        var handicapStrokes = 0
        var score = 0
        var strokes = 0
        var netScore = 0
        var out: HoleScore? = null
        val count = holeCount
        // Sums run across all holes, with nulls as 0; out is a snapshot after hole 9.
        for (i in 1..count) {
            val hole = getHole(i)
            if (hole != null) {
                par += hole.par ?: 0
                handicapStrokes += hole.handicapStrokes ?: 0
                score += hole.score ?: 0
                strokes += hole.strokes ?: 0
                netScore += hole.netScore ?: 0
            }
            if (i == 9) {
                out = HoleScore(roundPlayer, par, score, netScore, strokes, handicapStrokes)
            }
        }
        val total = HoleScore(roundPlayer, par, score, netScore, strokes, handicapStrokes)
        // With fewer than nine holes, out equals total and no "in" entry is added.
        if (out == null) {
            out = HoleScore(roundPlayer, par, score, netScore, strokes, handicapStrokes)
        }
        // in is total minus out; front par 36 and total 72 give an in par of 36.
        val inTot = HoleScore(roundPlayer, par - (out!!.par ?: 0), score - (out!!.score ?: 0), netScore - (out!!.netScore ?: 0), strokes - (out!!.strokes ?: 0), handicapStrokes - (out!!.handicapStrokes ?: 0))
        val data: HashMap<String, HoleScore> = HashMap()
        data["total"] = total
        data["out"] = out
        if (holeCount > 9) data["in"] = inTot
        return data
    }

    override fun equals(other: Any?): Boolean {
        // Compares only roundPlayer, matching hashCode.
        return roundPlayer!! == (other as CompleteRoundPlayer?)?.roundPlayer
    }

    override fun hashCode(): Int {
        return roundPlayer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IGCompleteRoundPlayer(roundPlayer=$roundPlayer, roundPlayerHoles=$roundPlayerHoles, completeShotTrails=$completeShotTrails, players=$players)"
    }
}
