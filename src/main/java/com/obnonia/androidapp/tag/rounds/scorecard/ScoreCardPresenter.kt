/*
 * Drives a round's scorecard from the database. start subscribes to the round by uuid, caches and
 * shows each emission, and wires pull-to-refresh, map, share and tooltip events for the started
 * period. A ScorecardPresenter built on the same view and round handles the players chosen
 * elsewhere. This presenter starts, stops and destroys it before its own steps. The cached round
 * feeds share and map, which do nothing until the database first emits.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import app.course.Course
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.androidapp.data.CourseRepository
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.model.dao.CompleteRound
import com.welratix.golf.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Shows a round's scorecard as the database holds it, refreshes it from the server, opens the
 * course map (downloading the course first when it is not on the device) and shares the score.
 * The players chosen on the players screen are reconciled by [ScorecardPresenter].
 */
class ScoreCardPresenter(
    view: ScoreCardView,
    private val roundUuid: String,
    private val editMode: Boolean
) : BaseScorecardPresenter(view) {

    private val roster = ScorecardPresenter(view, roundUuid)
    /**
     * Null before the first database emission; share and openMap read it.
     */
    private var round: CompleteRound? = null

    override fun start() {
        roster.start()
        val view = view
        addToStopDisposables(
            DatabaseHolder.getDatabase().completeRoundDao().observeRoundByUuid(roundUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it, "Error while observing the round") }) {
                    // Cached before showing, so share and map act on the round now on screen.
                    round = it
                    view.showRound(it)
                }
        )
        addToStopDisposables(
            view.onPullToRefresh()
                .switchMapSingle {
                    WelraTixGolfApp.Companion.getInstance().syncAllData()
                        .subscribeOn(Schedulers.io())
                        .andThen(Single.just(true))
                        .onErrorReturnItem(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it) }) { success ->
                    view.showRefreshMessage(if (success) null else R.string.pull_to_refresh_error)
                }
        )
        addToStopDisposables(view.onMapClicked().subscribeBy(onError = { Timber.e(it) }) { openMap() })
        addToStopDisposables(view.onShareClicked().subscribeBy(onError = { Timber.e(it) }) {
            round?.let { current ->
                val game = current.round!!.game
                // Shares the total of the first round player, scored with the round's scoring and
                // game, or 0 when the round has no players.
                val score = current.roundPlayers.firstOrNull()?.getTotalScore(current.round!!.scoring, game) ?: 0
                view.showScore(current, score)
            }
        })
        // A saved scorecard opens locked and tells how to unlock it.
        if (editMode) {
            // Shown each time start runs while editMode is true.
            view.showLockedScoreCardTooltip()
        }
        addToStopDisposables(view.onTooltipDismissed().subscribeBy(onError = { Timber.e(it) }) {
            view.hideLockedScoreCardTooltip()
        })
    }

    private fun openMap() {
        // Returns without action when the round or its course uuid is missing.
        val courseUuid = round?.round?.courseUUID ?: return
        // When the course files are already stored, the map opens without downloading.
        if (Course.hasCourseFiles(courseUuid)) {
            view.showCourse()
            return
        }
        // The downloading state is cleared again on both success and error.
        view.setMapButtonDownloading(true)
        // Added to the stop disposables, so a download still running at stop is disposed and
        // neither callback runs.
        addToStopDisposables(
            CourseRepository.download(courseUuid, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Error while downloading the course")
                        view.setMapButtonDownloading(false)
                        view.showErrorMessage(R.string.pull_to_refresh_error)
                    },
                    onSuccess = {
                        view.setMapButtonDownloading(false)
                        view.showCourse()
                    }
                )
        )
    }

    override fun stop() {
        // The roster presenter is stopped before this presenter's own disposables, and destroyed
        // the same way below.
        roster.stop()
        super.stop()
    }

    override fun destroy() {
        roster.destroy()
        super.destroy()
    }
}
