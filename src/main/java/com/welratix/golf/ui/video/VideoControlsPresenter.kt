/*
 * Drives the on-screen controls of a full-screen video player by subscribing to the view's click
 * streams and the player's state stream when the presenter is built. Player errors go to
 * analytics, play state updates the play/pause button, and each control click acts on the player
 * and schedules the controls to hide. All auto-hide timing flows through one subject, debounced on
 * the main thread. A video tap toggles the controls, based on whether the presenter last showed or
 * hid them.
 */
package com.welratix.golf.ui.video

import app.geo.RxExtensions
import com.obnonia.androidapp.application.Analytics
import com.welratix.golf.ui.common.view.VideoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VideoControlsPresenter(view: FullScreenVideoView) : FullScreenVideoPresenter(view) {

    /**
     * Feeds the auto-hide debounce. Each true restarts the timer. A false replaces a pending true,
     * and since only the last value reaches the subscriber, which ignores false, it cancels the
     * pending hide.
     */
    private val shouldHideControls = BehaviorSubject.create<Boolean>()
    /**
     * Set by showControls and cleared by hideControls, so it tracks whether the controls were last
     * shown; video taps read it to choose between the two.
     */
    private var controlsPinned = false

    init {
        view.playerControl.observeState()
            .ofType(VideoPlayer.PlayerState.Error::class.java)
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

        // Only the first tap in each 350 ms window passes, so a quick double tap cannot show and
        // then immediately hide the controls.
        RxExtensions.throttleFirstOnMain(view.videoClicks(), 350L)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing clicks on video player") },
                onNext = { if (controlsPinned) hideControls() else showControls() }
            )
            .register()

        // Passing false cancels any pending auto-hide, so after the video ends the controls stay
        // up until the user taps.
        view.playerControl.observeState()
            .filter { it == VideoPlayer.PlayerState.Ended.INSTANCE }
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video end") },
                onNext = { showControls(shouldHide = false) }
            )
            .register()

        view.playerControl.observeState()
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player playing state") },
                onNext = {
                    if (it == VideoPlayer.PlayerState.Playing.INSTANCE) {
                        view.showPaused()
                    } else {
                        view.showPlaying()
                    }
                }
            )
            .register()

        // Every control click emits true, so the controls stay visible while the user keeps
        // interacting and hide three seconds after the last click.
        RxExtensions.throttleFirstOnMain(view.playClicks(), 350L)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player control") },
                onNext = {
                    view.resumePlayback()
                    view.showPaused()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        RxExtensions.throttleFirstOnMain(view.pauseClicks(), 350L)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player pause") },
                onNext = {
                    view.pausePlayback()
                    view.showPlaying()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        RxExtensions.throttleFirstOnMain(view.muteClicks(), 350L)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player mute") },
                onNext = {
                    view.mute()
                    view.showUnmuteHideMute()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        RxExtensions.throttleFirstOnMain(view.unmuteClicks(), 350L)
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing video player unmute") },
                onNext = {
                    view.unmute()
                    view.showMuted()
                    shouldHideControls.onNext(true)
                }
            )
            .register()

        view.showMuted()

        // Example: play clicked at 0 s and mute at 2 s gives one true delivered at 5 s, which
        // hides the controls. A hide or an end of video in between emits false and cancels it.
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
        shouldHideControls.onNext(false)
        view.hideControls()
    }

    private fun showControls(shouldHide: Boolean = true) {
        controlsPinned = true
        view.showControls()
        shouldHideControls.onNext(shouldHide)
    }

    /**
     * Shows the controls with auto-hide enabled, so they vanish after three seconds unless the
     * user interacts.
     */
    override fun start() {
        showControls()
    }

    companion object {
        private const val AUTO_HIDE_VIDEO_CONTROLS_SECONDS = 3L
    }
}
