/*
 * Contract between the video presenter and its screen: fill the popup, observe action taps, video
 * end and closing, and close the screen or open a url.
 */
package com.welratix.golf.ui.marketing.video;

import com.welratix.golf.ui.common.view.VideoPlayer;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface VideoPopupView extends BaseView {

    void bindVideo(VideoInfo info);

    Observable<Unit> actionClicks();

    VideoPlayer getVideoPlayer();

    Observable<Unit> closeEvents();

    Observable<Unit> videoEnded();

    void close();

    void openUrl(String url);

}
