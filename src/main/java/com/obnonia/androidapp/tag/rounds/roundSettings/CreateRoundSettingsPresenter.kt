/*
 * Holds a round that does not exist yet in memory and re-renders the whole settings view after
 * every change. It starts from stroke play, gross scoring, the WORLD handicap system, no players
 * and competition mode off. The init block shows the course and these defaults at once, then loads
 * the course's tees and the user's player, which is put first among the players. start forwards
 * view events into the round. Players and competition mode go through update with a copied
 * RoundInfo, while game, scoring and handicap system are written into the shared scoring-system
 * object. The cancel-click stream creates the round and passes the new round's uuid to the view.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings

import app.geo.RxExtensions
import app.round.RoundRepositoryImpl
import app.round2.CreateRound
import com.obnonia.androidapp.data.CourseRepository
import com.obnonia.androidapp.manager.LocationManager
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.obnonia.fungolf.shared.golf.Golf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Round settings of a round that does not exist yet: the players and their tees, the game, the
 * scoring, the handicap system and the competition mode are kept here until the round is
 * created for the course.
 */
class CreateRoundSettingsPresenter(
    view: RoundSettingsView,
    private val courseView: CourseView
) : RoundSettingsBasePresenter(view) {

    private var roundInfo = RoundInfo(
        courseView.uuid,
        "",
        Golf.RoundSettings(Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HandicapSystem.WORLD, true, 0),
        ArrayList(),
        false
    )
    /**
     * Empty until the course loads, so player rows first render without tee choices.
     */
    private var courseTees: List<TeeInfo> = emptyList()
    /** The signed-in user ("me") with the tee suggested for the course; always the round's first player. */
    private var me: RoundPlayerInfo? = null

    init {
        view.showCourseSearchResult(courseView)
        view.setCourse(courseView)
        // Runs before either load completes, so the view shows the default settings immediately.
        showSettings()
        // The course's tees, for the tee picker of each player row.
        addToDestroyDisposables(
            CourseRepository.getCourse(courseView.uuid)
                .map { course -> course.tees.map { TeeInfo.Companion.fromModel(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it, "Error while loading the course tees") }) { tees ->
                    courseTees = tees
                    // Re-renders only the player rows, now with the tee choices; the rest of the
                    // settings are left as shown.
                    getView().showPlayersAndTees(roundInfo.roundPlayers, courseTees)
                }
        )
        addToDestroyDisposables(
            RoundSettingsMapperKt.provideDependencies().observe(courseView.uuid)
                .map { RoundSettingsMapperKt.toSettingsModel(it, view.stringProvider) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it, "Error while loading the user player") }) { player ->
                    me = player
                    // Each emission of the user's player rebuilds the player list through withMe,
                    // keeping the scoring system, event name and competition mode.
                    update(roundInfo.copy(roundInfo.courseUuid, roundInfo.eventName, roundInfo.roundScoringSystem, withMe(roundInfo.roundPlayers), roundInfo.isCompetitionMode))
                }
        )
    }

    private fun showSettings() {
        val settings = roundInfo.roundScoringSystem
        view.setRoundGame(settings.game)
        view.setRoundScoring(settings.scoring)
        // Scorings the game does not support are passed separately, as the set difference between
        // all RoundScoring values and the supported ones.
        view.setScoringOptions(settings.supportedScorings, Golf.RoundScoring.values().toSet() - settings.supportedScorings)
        view.setHandicapSystem(settings.handicapSystem)
        view.setSwitchState(RoundSettingsHelpersKt.toSwitchState(roundInfo.isCompetitionMode))
        view.showPlayersAndTees(roundInfo.roundPlayers, courseTees)
    }

    /** The players screen lists only stored players, so "me" (with the tee picked for it) is put back first, once. */
    private fun withMe(players: List<RoundPlayerInfo>): List<RoundPlayerInfo> {
        // Looks for the user first in the incoming list, then in the current round, and only then
        // falls back to me, so a tee already chosen for the user survives. For example, incoming
        // [B, C] with the round holding [me with tee T, B] yields [me with tee T, B, C].
        val mine = (players + roundInfo.roundPlayers).find { it.playerUuid == me?.playerUuid } ?: me
        // The filter removes any other copy of the user, so the user appears once and first.
        return listOfNotNull(mine) + players.filter { it.playerUuid != mine?.playerUuid }
    }

    /**
     * The only place that replaces roundInfo, and every replacement is re-rendered.
     */
    private fun update(newInfo: RoundInfo) {
        roundInfo = newInfo
        showSettings()
    }

    override fun start() {
        val view = view
        // Add players: the players screen gets the round as it is and hands it back with its
        // players.
        addToStopDisposables(RxExtensions.throttleFirstOnMain(view.observeNextClicks(), 350L)
            .subscribeBy(onError = { Timber.e(it) }) {
                // Sends the round as JSON together with the course uuid, so the players screen
                // starts from the current players and tees.
                view.showPlayerName(courseView.uuid, roundInfo.toJson())
            })
        // Only the players of the returned round are used, passed through withMe; the presenter
        // keeps its own scoring system and competition mode.
        addToStopDisposables(view.observeRoundInfo().subscribeBy(onError = { Timber.e(it) }) { info ->
            update(roundInfo.copy(roundInfo.courseUuid, roundInfo.eventName, roundInfo.roundScoringSystem, withMe(info.roundPlayers), roundInfo.isCompetitionMode))
        })
        // Gives the new tee only to the row whose uuid matches the chosen player; other rows are
        // kept unchanged, and the round is copied so that update re-renders it.
        addToStopDisposables(view.observeTeeAndPlayerSelections().subscribeBy(onError = { Timber.e(it) }) { (player, tee) ->
            val players = roundInfo.roundPlayers.map { if (it.playerUuid == player.playerUuid) RoundPlayerInfo.copyWithDefaults(it, null, null, null, null, false, null, null, 0f, false, null, tee, null, 4095 - 1024, null) else it }
            update(roundInfo.copy(roundInfo.courseUuid, roundInfo.eventName, roundInfo.roundScoringSystem, players, roundInfo.isCompetitionMode))
        })
        // Game, scoring and handicap system are written into roundScoringSystem in place and then
        // shown. Every RoundInfo copy made in this class passes that same object on, so each copy
        // sees the change.
        addToStopDisposables(view.observeRoundGames().subscribeBy(onError = GameTypeErrorLogger.INSTANCE::invoke) { game ->
            roundInfo.roundScoringSystem.game = game
            showSettings()
        })
        addToStopDisposables(view.observeScoringSelections().subscribeBy(onError = ScoringErrorLogger.INSTANCE::invoke) { scoring ->
            roundInfo.roundScoringSystem.scoring = scoring
            showSettings()
        })
        addToStopDisposables(view.observeHandicapSystems().subscribeBy(onError = HandicapErrorLogger.INSTANCE::invoke) { system ->
            roundInfo.roundScoringSystem.handicapSystem = system
            showSettings()
        })
        // Only the competition flag changes, taken from the switch's enabled state.
        addToStopDisposables(view.observeSwitchChanges().subscribeBy(onError = CompetitionModeErrorLogger.INSTANCE::invoke) { state ->
            update(roundInfo.copy(roundInfo.courseUuid, roundInfo.eventName, roundInfo.roundScoringSystem, roundInfo.roundPlayers, state.enabled))
        })
        // The view's phone row, website row and course description (directions, as on the course details).
        addToStopDisposables(view.observeDoneClicks().subscribeBy(onError = { Timber.e(it) }) {
            // Nothing is shown when the course has no phone.
            courseView.clubPhone?.let { view.showEventName(it) }
        })
        addToStopDisposables(view.observeBackPresses().subscribeBy(onError = { Timber.e(it) }) {
            // As with the phone, a missing website shows nothing.
            courseView.clubWeb?.let { view.showError(it) }
        })
        addToStopDisposables(view.observeRefreshRequests().subscribeBy(onError = { Timber.e(it) }) {
            // Both coordinates must be present; the last known device location is passed along
            // with them.
            if (courseView.clubLat != null && courseView.clubLng != null) {
                view.setCourseLocation(courseView.clubLat!!, courseView.clubLng!!, LocationManager.getLastLocation())
            }
        })
        // The submit button creates the round and hands its uuid back.
        addToStopDisposables(RxExtensions.throttleFirstOnMain(view.observeCancelClicks(), 350L)
            .switchMapMaybe {
                // Throttled taps feed switchMapMaybe, so a new tap drops a create still in
                // progress. Each player is mapped with its isPrimaryPlayer flag, and creation runs
                // on the io scheduler. An error is logged and turned into completion, so nothing
                // reaches the view and the stream stays alive.
                CreateRound(RoundRepositoryImpl.instance).execute(
                    roundInfo.courseUuid,
                    roundInfo.eventName,
                    roundInfo.roundScoringSystem,
                    roundInfo.isCompetitionMode,
                    roundInfo.roundPlayers.map { RoundSettingsMapperKt.toRoundModel(it, it.isPrimaryPlayer) }
                ).subscribeOn(Schedulers.io())
                    .toMaybe()
                    .doOnError { Timber.e(it, "Error while creating the round") }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it, "Error while creating the round") }) { created ->
                view.showEventNameError(created.uuid)
            })
    }
}
