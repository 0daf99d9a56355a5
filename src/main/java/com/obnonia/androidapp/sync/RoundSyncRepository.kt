package com.obnonia.androidapp.sync

import app.course.Course
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.model.Player
import com.obnonia.androidapp.model.Round
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.model.RoundSync
import com.obnonia.androidapp.model.Shot
import com.obnonia.androidapp.model.Tee
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.fungolf.shared.golf.Golf
import com.obnonia.fungolf.shared.golf.IGShapeType
import io.reactivex.Completable

/**
 * Changes to rounds that must reach the backend and the watch: each write runs with the next round
 * sync timestamp, which is stamped on the round's sync row, so the next round sync sends it.
 */
object RoundSyncRepository {
    class RoundNotFoundException(roundUuid: String) : Exception("No round $roundUuid")

    private val database get() = DatabaseHolder.requireDatabase()

    private fun roundSync(roundUuid: String, change: () -> Unit): Completable =
        IGRoundSynchronizer.INSTANCE.updateRoundSync(roundUuid) { change() }

    private fun requireRound(roundUuid: String): Round =
        database.getRoundDao().getRoundById(roundUuid) ?: throw RoundNotFoundException(roundUuid)

    private fun requireCompleteRound(roundUuid: String): CompleteRound =
        database.getCompleteRoundRepository().findRound(roundUuid) ?: throw RoundNotFoundException(roundUuid)

    /** Stores a whole round with its players, holes and shots, and its sync row. */
    fun insertCompleteRound(round: CompleteRound): Completable = Completable.fromCallable {
        IGRoundSynchronizer.INSTANCE.runWithNewTimestamp { timestamp ->
            // The sync row goes first: the round's uuid is a foreign key into it.
            database.getRoundSyncDao().insertRoundSync(RoundSync(round.round.uuid, timestamp))
            database.getCompleteRoundRepository().insertEverythingInDatabase(round, false)
        }
    }

    fun deleteRound(roundUuid: String): Completable = roundSync(roundUuid) {
        requireRound(roundUuid)
        database.getRoundDao().deleteRound(roundUuid)
    }

    /** Deletes the round player; its shot trails and their shots go with it (foreign keys, ON DELETE CASCADE). */
    fun deleteRoundPlayer(roundUuid: String, roundPlayerUuid: String): Completable = roundSync(roundUuid) {
        database.getRoundPlayerDao().deleteByUuid(roundPlayerUuid)
    }

    /** Changes the round's rules; finishRound stores them with the strokes each player receives under them. */
    @JvmStatic
    fun updateRoundRules(roundUuid: String, update: (Round) -> Unit): Completable = roundSync(roundUuid) {
        val completeRound = requireCompleteRound(roundUuid)
        update(completeRound.round)
        database.getCompleteRoundRepository().finishRound(completeRound)
    }

    fun updateRoundPlayer(roundPlayer: RoundPlayer): Completable = roundSync(roundPlayer.roundUUID) {
        database.getRoundPlayerDao().updatePlayer(roundPlayer)
    }

    fun updateShot(roundUuid: String, shot: Shot): Completable = roundSync(roundUuid) {
        database.getShotDao().update(shot)
    }

    /** Deletes the shot: the shot DAO's one delete statement removes the row with the given shot uuid. */
    fun deleteShot(roundUuid: String, shot: Shot): Completable = roundSync(roundUuid) {
        database.getShotDao().deleteByRoundPlayer(shot.uuid)
    }

    /**
     * Moves the start (its lie becomes the surface there) or the finish of a shot, and keeps the
     * fairway hit of its hole as the classifier reads the moved shot.
     */
    @JvmStatic
    fun updateShotLocation(roundUuid: String, shotUuid: String, location: Shot.LatLng, isShotStart: Boolean,
                           surface: IGShapeType?, classify: (Shot) -> Golf.FairwayHit?): Completable = roundSync(roundUuid) {
        val shot = database.getShotDao().findByUuid(shotUuid) ?: return@roundSync
        if (isShotStart) {
            shot.initialLocation = location
            shot.lie = surface?.ordinal
        } else {
            shot.finalLocation = location
        }
        database.getShotDao().update(shot)
        val trail = database.getShotTrailDao().findById(shot.shotTrailsId) ?: return@roundSync
        val score = database.getRoundPlayerHoleDao().findByHoleAndPlayer(trail.holeNumber, trail.roundPlayerUUID) ?: return@roundSync
        if (shot.position == 0 && shot.finalLocation != null) {
            score.fairwayHit = classify(shot)
            database.getRoundPlayerHoleDao().update(score)
        }
    }

    /** Adds the player with the tee to the round on the course and stores it. */
    fun saveRoundSetup(roundUuid: String, player: Player, tee: Tee, course: Course): Completable = roundSync(roundUuid) {
        val completeRound = requireCompleteRound(roundUuid)
        val added = database.getCompleteRoundRepository().addPlayerToRound(completeRound, player, tee, course)
        database.getCompleteRoundRepository().saveRoundPlayer(added, completeRound.roundPlayers.indexOf(added))
    }

    /** Renames the user's player in the round being played, if there is one. */
    fun updateUserPlayerNameForCurrentRound(firstName: String?, lastName: String?): Completable = Completable.defer {
        val roundUuid = database.getRoundDao().currentRoundId ?: return@defer Completable.complete()
        roundSync(roundUuid) {
            database.getRoundPlayerDao().updatePlayerNames(firstName, lastName, roundUuid, System.currentTimeMillis())
        }
    }
}
