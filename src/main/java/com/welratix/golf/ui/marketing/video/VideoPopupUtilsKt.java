package com.welratix.golf.ui.marketing.video;

import app.resources.ResourceSourcesKt;
import app.widget.Promotion;

import com.welratix.golf.ui.common.view.VideoPlayer;

public final class VideoPopupUtilsKt {

    private static final int elapsedSecondsOrZero(VideoPlayer $this$elapsedSecondsOrZero) {
        int elapsedMilliseconds = $this$elapsedSecondsOrZero.getElapsedTime();
        // An elapsed time of -1 maps to 0. Any other value is milliseconds cut down to whole
        // seconds, so 2999 gives 2 and 1000 gives 1.
        return (elapsedMilliseconds == -1) ? 0 : (elapsedMilliseconds / 1000);
    }

    private static final VideoInfo buildVideoInfo(Promotion $this$buildVideoInfo) {
        String title = $this$buildVideoInfo.getTitle();
        String message = $this$buildVideoInfo.getMessage();
        String action = $this$buildVideoInfo.getAction();
        int drawableResId = ResourceSourcesKt.getDrawableResId($this$buildVideoInfo.getPreviewImage());
        // The preview drawable and the video url are resolved from the promotion's resources when
        // the VideoInfo is built.
        return new VideoInfo(title, message, action, drawableResId, ResourceSourcesKt.getUrl($this$buildVideoInfo.getResource()));
    }

    private static final RuntimeException buildPlaybackError(Throwable $this$buildPlaybackError, String url) {
        // The url goes into the message and the original throwable is kept as the cause.
        return new RuntimeException("An error occurred while playing [" + url + "]", $this$buildPlaybackError);
    }

    /**
     * The public helpers below only delegate to the private builders above.
     */
    public static final int getElapsedSeconds(VideoPlayer $this$elapsedSeconds) {
        return VideoPopupUtilsKt.elapsedSecondsOrZero($this$elapsedSeconds);
    }

    public static final VideoInfo toVideoInfo(Promotion $this$toVideoInfo) {
        return VideoPopupUtilsKt.buildVideoInfo($this$toVideoInfo);
    }

    public static final RuntimeException playbackError(Throwable $this$playbackError, String url) {
        return VideoPopupUtilsKt.buildPlaybackError($this$playbackError, url);
    }

}
