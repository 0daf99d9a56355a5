package com.welratix.golf.ui.marketing.video

import app.geo.throttleFirstOnMain
import app.resources.getUrl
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
  interface PresenterFactory {
    fun create(view: VideoPopupView): VideoPresenterBase
  }

  private var video: Promotion? = null

  init {
    view.videoPlayer.observeState()
      .filter { state -> state is VideoPlayer.State.Error }
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video player errors") }) { state ->
        val throwable = (state as VideoPlayer.State.Error).throwable
        // This can be null if the error arrives before the promotion has loaded.
        val videoUrl = video?.resource?.getUrl()
        Analytics.logError(playbackError(throwable, videoUrl))
      }
      .addToDestroyDisposables()

    getPopupVideo()
      .doOnSuccess { video = it }
      .map { it.toUi() }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = { throwable ->
        Timber.d(throwable)
        view.close()
      }) { uiState ->
        view.bindVideo(uiState)
      }
      .addToDestroyDisposables()

      // The popup is marked as seen as soon as it is created, whether or not the video loads.
      hasDisplayedPopupVideo.execute().subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video displayed") })
        .addToDestroyDisposables()
  }

  override fun start() {
    view.actionClicks
      .throttleFirstOnMain()
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing marketing action clicks") }) {
        Analytics.trackGolfeditionPopupDiscover()
        // A click before the promotion has loaded is ignored.
        val url = video?.urlPage
        if (url != null) {
          view.openUrl(url)
        }
      }
      .addToStopDisposables()

    // The popup closes 5 seconds after the video ends. A stop disposes this pending close.
    view.onVideoCompleted()
      .delay(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing video ending") }) { view.close() }
      .addToStopDisposables()

    view.closeEvents
      .subscribeBy(onError = { throwable -> Timber.e(throwable, "Error while observing screen closing") }) {
        // Elapsed playback at closing is sent with the close event.
        Analytics.trackGolfeditionPopupClose(view.videoPlayer.getElapsedSeconds())
      }
      .addToStopDisposables()
  }
}
