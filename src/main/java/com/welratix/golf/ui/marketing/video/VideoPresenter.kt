/*
 * Drives the marketing video popup: it loads the promotion, binds it to the view, and reports
 * playback errors, discover clicks and closings to analytics. Subscriptions made at construction
 * live until destroy. Those made in start go to the stop disposables and are set up again on each
 * start.
 */
package com.welratix.golf.ui.marketing.video

import app.geo.RxExtensions
import app.resources.ResourceSourcesKt
import app.widget.GetPromotions
import app.widget.MarkWhatsNewSeen
import app.widget.Promotion
import com.obnonia.androidapp.application.Analytics
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.welratix.golf.ui.common.view.VideoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VideoPresenter @AssistedInject constructor(
  @Assisted view: VideoPopupView,
  getPopupVideo: GetPromotions,
  hasDisplayedPopupVideo: MarkWhatsNewSeen
) : VideoPresenterBase(view) {

  @AssistedInject.Factory
  interface VideoPresenterFactory {
    fun create(view: VideoPopupView): VideoPresenterBase
  }

  /**
   * Set only when the promotion loads, so until then the error log and the click handler have no
   * URL to use.
   */
  private var video: Promotion? = null

  init {
    view.videoPlayer.observeState()
      .filter { state -> state is VideoPlayer.PlayerState.Error }
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video player errors") }) { state ->
        val throwable = (state as VideoPlayer.PlayerState.Error).throwable
        val videoUrl = video?.resource?.let { ResourceSourcesKt.getUrl(it) }
        Analytics.logError(VideoPopupUtilsKt.playbackError(throwable, videoUrl))
      }
      .also { addToDestroyDisposables(it) }

    // Loaded on IO and bound on the main thread. A failed load closes the popup instead of leaving
    // an empty player.
    getPopupVideo.execute()
      .doOnSuccess { video = it }
      .map { VideoPopupUtilsKt.toVideoInfo(it) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = { throwable ->
        Timber.d(throwable)
        view.close()
      }) { uiState ->
        view.bindVideo(uiState)
      }
      .also { addToDestroyDisposables(it) }

      // Runs once, when the presenter is created, and only a failure is acted on, by logging it.
      hasDisplayedPopupVideo.execute().subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video displayed") })
        .also { addToDestroyDisposables(it) }
  }

  override fun start() {
    RxExtensions.throttleFirstOnMainDefault(view.actionClicks(), 0L, 1, null)
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing marketing action clicks") }) {
        Analytics.trackGolfeditionPopupDiscover()
        val url = video?.urlPage
        if (url != null) {
          view.openUrl(url)
        }
      }
      .also { addToStopDisposables(it) }

    // The popup stays open for five seconds after the video ends, then closes itself.
    view.videoEnded()
      .delay(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video ending") }) { view.close() }
      .also { addToStopDisposables(it) }

    view.closeEvents()
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing screen closing") }) {
        // Elapsed time is read from the player at the moment of closing.
        Analytics.trackGolfeditionPopupClose(VideoPopupUtilsKt.getElapsedSeconds(view.videoPlayer))
      }
      .also { addToStopDisposables(it) }
  }
}
