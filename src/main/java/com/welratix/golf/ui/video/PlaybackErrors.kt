package com.welratix.golf.ui.video

/** Errors of the video player as they are reported to crash analytics. */
object PlaybackErrors {
    class PlaybackException(message: String, cause: Throwable) : RuntimeException(message, cause)

    fun playbackError(throwable: Throwable, videoUrl: String?): Throwable =
        PlaybackException("Video playback failed: $videoUrl", throwable)
}
