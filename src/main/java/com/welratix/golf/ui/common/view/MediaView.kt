/*
 * Shows one of three states in a single frame: nothing, a drawable picture, or a streamed video
 * with its own play, pause and mute controls. Assigning content runs applyContent, which hides the
 * other view and shows the chosen one. Switching to a video builds a fresh VideoPlaybackController
 * with this view as its listener. That controller then drives playback and control visibility
 * through the Listener overrides below. parentLifecycleOwner must be set before any Video state is
 * assigned.
 */
package com.welratix.golf.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import databinding.MediaViewBinding
import extensions.fadeIn
import extensions.fadeOut
import extensions.hide
import extensions.makeInvisible
import extensions.show
import player.PlayerControl
import player.VideoPlaybackController

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), VideoPlaybackController.Listener {

    private val binding = MediaViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be assigned before content becomes a Video, because showVideoView reads it and reading
     * an unset lateinit throws.
     */
    lateinit var parentLifecycleOwner: LifecycleOwner

    /**
     * Non-null only while a Video state is shown. Every hide and every new video disposes the old
     * instance first, so no two controllers listen to this view at once.
     */
    private var playbackController: VideoPlaybackController? = null

    var content: MediaState = MediaState.HiddenState
        set(value) {
            // Equal states are ignored. Because Picture and Video are data classes, reassigning
            // the same resource id or URL neither reloads nor restarts anything.
            if (field != value) {
                field = value
                applyContent()
            }
        }

    init {
        // Brings the freshly inflated layout in line with the initial HiddenState by hiding both
        // the picture and the video views.
        applyContent()
    }

    private fun hidePictureView() {
        binding.mediaPicture.run {
            setImageDrawable(null)
            hide()
        }
    }

    private fun hideVideoView() {
        binding.mediaVideo.run {
            // The video view is cleared and detached from the lifecycle before the controller is
            // disposed and the view hidden.
            clear()
            setLifecycleOwner(null)

            playbackController?.dispose()
            playbackController = null

            hide()
        }

        binding.videoControls.hide()
    }

    private fun hideAll() {
        hidePictureView()
        hideVideoView()
    }

    private fun applyContent() {
        when (val state = content) {
            MediaState.HiddenState -> hideAll()
            is MediaState.Picture -> showPictureView(state)
            is MediaState.Video -> showVideoView(state)
        }
    }

    private fun showPictureView(picture: MediaState.Picture) {
        hideVideoView()

        binding.mediaPicture.run {
            setImageResource(picture.resId)
            show()
        }
    }

    private fun showVideoView(video: MediaState.Video) {
        hidePictureView()

        binding.mediaVideo.run {
            setLifecycleOwner(parentLifecycleOwner)

            // Disposes any earlier controller, so switching from one video straight to another
            // does not leave the previous controller attached.
            playbackController?.dispose()
            playbackController = VideoPlaybackController(this@MediaView)

            loadVideo(video.url, true, 2000, true, 3, true)

            show()
        }
    }

    sealed class MediaState {
        object HiddenState : MediaState()
        data class Picture(@DrawableRes val resId: Int) : MediaState()
        data class Video(val url: String) : MediaState()
    }

    override val playerControl: PlayerControl
        get() = binding.mediaVideo

    override val videoUrl: String
        get() = binding.mediaVideo.url

    override val playClicks: zl.q_2<Unit>
        get() = wb.a_2.a(binding.videoPlay)

    override val pauseClicks: zl.q_2<Unit>
        get() = wb.a_2.a(binding.videoPause)

    override val muteClicks: zl.q_2<Unit>
        get() = wb.a_2.a(binding.videoMute)

    override val unmuteClicks: zl.q_2<Unit>
        get() = wb.a_2.a(binding.videoUnmute)

    override val videoClicks: zl.q_2<Unit>
        get() = wb.a_2.a(binding.mediaVideo)

    override fun showControls() {
        binding.videoControls.fadeIn()
    }

    override fun hideControls() {
        // Hide the controls once the fade-out has finished
        binding.videoControls.fadeOut { it.hide() }
    }

    /**
     * Play and pause share one slot: the chosen button is shown and the other is made invisible
     * rather than hidden. The mute pair below follows the same rule.
     */
    override fun showPlayButton() {
        binding.videoPlay.show()
        binding.videoPause.makeInvisible()
    }

    override fun showPauseButton() {
        binding.videoPause.show()
        binding.videoPlay.makeInvisible()
    }

    override fun showMuteButton() {
        binding.videoMute.show()
        binding.videoUnmute.makeInvisible()
    }

    override fun showUnmuteButton() {
        binding.videoUnmute.show()
        binding.videoMute.makeInvisible()
    }

    override fun playVideo() {
        binding.mediaVideo.play()
    }

    override fun pauseVideo() {
        binding.mediaVideo.pause()
    }

    override fun stopVideo() {
        binding.mediaVideo.stop()
    }

    override fun releaseVideo() {
        binding.mediaVideo.release()
    }
}
