package com.welratix.golf.ui.video

import com.welratix.golf.ui.common.view.VideoPlayer
import com.welratix.shared.core.BaseView
import io.reactivex.Observable

/**
 * The full-screen video as VideoControlsPresenter drives it: the player and its URL, the taps on
 * the video and on its four controls, playback and sound, and which controls show.
 */
interface FullScreenVideoView : BaseView {
    val playerControl: VideoPlayer
    val videoUrl: String?

    fun videoClicks(): Observable<Unit>
    fun playClicks(): Observable<Unit>
    fun pauseClicks(): Observable<Unit>
    fun muteClicks(): Observable<Unit>
    fun unmuteClicks(): Observable<Unit>

    fun resumePlayback()
    fun pausePlayback()
    fun mute()
    fun unmute()

    /** Shows the pause control (the video plays). */
    fun showPaused()
    /** Shows the play control (the video is paused or over). */
    fun showPlaying()
    /** Shows the mute control (sound on). */
    fun showMuted()
    /** Shows the unmute control instead of the mute one (sound off). */
    fun showUnmuteHideMute()
    fun showControls()
    fun hideControls()
}
