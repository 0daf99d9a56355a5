package com.welratix.golf.ui.video

import app.geo.rx.utils.throttleFirstOnMain
import com.obnonia.androidapp.application.Analytics
import com.welratix.golf.ui.common.view.PlayerControl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VideoControlsPresenter(view: FullScreenVideoView) : FullScreenVideoPresenter(view) {

    private val shouldHideControls = BehaviorSubject.create<Boolean>()
    /**
     * Set only by showControls and cleared only by hideControls, so a tap on the video toggles the
     * controls.
     */
    private var controlsPinned = false

    init {
        // Only Error states are logged, each with the view's current videoUrl.
        view.playerControl.observeState()
            .ofType(PlayerControl.State.Error::class.java)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing player errors") },
                onNext = {
                    Analytics.logError(
                        PlaybackErrors.playbackError(
                            throwable = it.throwable,
                            videoUrl = view.videoUrl
                        )
                    )
                }
            )
            .register()

        view.videoClicks()
            .throttleFirstOnMain()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing clicks on video player") },
                onNext = { if (controlsPinned) hideControls() else showControls() }
            )
            .register()

        // When the video ends, the controls stay visible until the user taps the video.
        view.playerControl.observeState()
            .filter { it == PlayerControl.State.PlaybackCompleted }
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video end") },
                onNext = { showControls(shouldHide = false) }
            )
            .register()

        view.playerControl.observeState()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player playing state") },
                onNext = {
                    if (it == PlayerControl.State.Playing) {
                        view.showPaused()
                    } else {
                        view.showPlaying()
                    }
                }
            )
            .register()

        view.playClicks()
            .throttleFirstOnMain()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player control") },
                onNext = {
                    view.pausePlayback()
                    view.showPaused()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        view.pauseClicks()
            .throttleFirstOnMain()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player pause") },
                onNext = {
                    view.stopPlayback()
                    view.showPlaying()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        view.muteClicks()
            .throttleFirstOnMain()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player mute") },
                onNext = {
                    view.resumePlayback()
                    view.showUnmuteHideMute()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        view.unmuteClicks()
            .throttleFirstOnMain()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player unmute") },
                onNext = {
                    view.releasePlayer()
                    view.showMuted()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        view.showMuted()

        // Debounced, so only the last value counts once 3 s pass with no new emission. A later
        // false cancels a pending true, and every control click restarts the countdown.
        shouldHideControls
            .debounce(AUTO_HIDE_VIDEO_CONTROLS_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player hiding controls") },
                onNext = {
                    if (it) {
                        hideControls()
                    }
                }
            )
            .register()
    }

    private fun hideControls() {
        controlsPinned = false
        // Emitting false replaces any pending true, so the debounce cannot fire a second hide
        // after the controls are already hidden.
        shouldHideControls.onNext(false)
        view.hideControls()
    }

    private fun showControls(shouldHide: Boolean = true) {
        controlsPinned = true
        view.showControls()
        // Pass false to keep the controls showing with no auto-hide pending.
        shouldHideControls.onNext(shouldHide)
    }

    /**
     * Shows the controls and starts the 3 s auto-hide.
     */
    override fun start() {
        showControls()
    }

    companion object {
        /**
         * With this value, control clicks at 0 s and 2 s hide the controls at 5 s.
         */
        private const val AUTO_HIDE_VIDEO_CONTROLS_SECONDS = 3L
    }
}
