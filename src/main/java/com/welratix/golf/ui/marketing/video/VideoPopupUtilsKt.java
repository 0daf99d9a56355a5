/*
 * Static helpers for the video popup. They convert the player's elapsed time to whole seconds, map
 * a Promotion to a VideoInfo, and wrap a playback failure with its url. Each public method only
 * forwards to a private one.
 */
package com.welratix.golf.ui.marketing.video;

import app.resources.ResourceSourcesKt;
import app.widget.Promotion;

import com.welratix.golf.ui.common.view.VideoPlayer;

public final class VideoPopupUtilsKt {

    private static final int elapsedSecondsOrZero(VideoPlayer player) {
        int elapsedMilliseconds = player.getElapsedTime();
        // A value of -1 yields 0. Any other value is divided and truncated toward zero: 2999 gives
        // 2, and -1500 gives -1.
        return (elapsedMilliseconds == -1) ? 0 : (elapsedMilliseconds / 1000);
    }

    private static final VideoInfo buildVideoInfo(Promotion promotion) {
        String title = promotion.getTitle();
        String message = promotion.getMessage();
        String action = promotion.getAction();
        int drawableResId = ResourceSourcesKt.getDrawableResId(promotion.getPreviewImage());
        // ResourceSourcesKt turns the preview image into a drawable id and the resource into a
        // url. The VideoInfo constructor throws if any of its strings is null.
        return new VideoInfo(title, message, action, drawableResId, ResourceSourcesKt.getUrl(promotion.getResource()));
    }

    private static final RuntimeException buildPlaybackError(Throwable cause, String url) {
        // The message embeds the url in square brackets, and the original throwable is kept as the
        // cause.
        return new RuntimeException("An error occurred while playing [" + url + "]", cause);
    }

    public static final int getElapsedSeconds(VideoPlayer player) {
        return VideoPopupUtilsKt.elapsedSecondsOrZero(player);
    }

    public static final VideoInfo toVideoInfo(Promotion promotion) {
        return VideoPopupUtilsKt.buildVideoInfo(promotion);
    }

    public static final RuntimeException playbackError(Throwable cause, String url) {
        return VideoPopupUtilsKt.buildPlaybackError(cause, url);
    }

}
