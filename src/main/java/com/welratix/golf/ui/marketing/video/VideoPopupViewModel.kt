/*
 * Shows a popup that offers a video and tracks what the user does with it. Creating the ViewModel
 * calls hasDisplayedPopupVideo on the IO dispatcher. The discover action emits the video URL on
 * navigationVideoUrlFlow, and onVideoCompleted signals completedFlowValue after a delay.
 */
package com.welratix.golf.ui.marketing.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.analytics.GolfAnalytics
import com.welratix.golf.domain.GetPopupVideo
import com.welratix.golf.domain.HasDisplayedPopupVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.util.concurrent.TimeUnit

class VideoPopupViewModel(
    getPopupVideo: GetPopupVideo,
    hasDisplayedPopupVideo: HasDisplayedPopupVideo,
    private val golfAnalytics: GolfAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Fetched once at construction, so videoInfo and the emitted URL both come from this same
     * value.
     */
    private val popupVideo = getPopupVideo()

    /**
     * Both flows have no replay or buffer, so emit waits for active collectors and a value emitted
     * with none attached is dropped; the screen must be collecting before the click.
     */
    private val videoUrlFlow = MutableSharedFlow<String>()
    val navigationVideoUrlFlow: SharedFlow<String> = videoUrlFlow.asSharedFlow()
    private val completedFlow = MutableSharedFlow<Unit>()
    val completedFlowValue: SharedFlow<Unit> = completedFlow.asSharedFlow()

    init {
        viewModelScope.launch(ioDispatcher) {
            hasDisplayedPopupVideo().await()
        }
    }

    val videoInfo: VideoInfo
        get() = popupVideo.toVideoInfo()

    fun onDiscoverNowClicked() {
        golfAnalytics.track(
            GolfAnalytics.Event(
                GolfAnalytics.Product.GOLF_EDITION,
                GolfAnalytics.Screen.ONBOARDING_POPUP,
                GolfAnalytics.Action.DISCOVER
            )
        )
        viewModelScope.launch {
            videoUrlFlow.emit(popupVideo.url)
        }
    }

    fun onHideClicked() {
        golfAnalytics.track(
            GolfAnalytics.Event(
                GolfAnalytics.Product.GOLF_EDITION,
                GolfAnalytics.Screen.ONBOARDING_POPUP,
                GolfAnalytics.Action.HIDE
            )
        )
    }

    fun onVideoCompleted() {
        viewModelScope.launch(ioDispatcher) {
            // Waits 5000 ms before signalling; if the ViewModel is cleared first, its scope is
            // cancelled and nothing is emitted.
            delay(TimeUnit.SECONDS.toMillis(5))
            completedFlow.emit(Unit)
        }
    }
}
