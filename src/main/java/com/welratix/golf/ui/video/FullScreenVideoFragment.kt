/*
 * Hosts a full-screen video and acts as the view of VideoControlsPresenter. onViewCreated reads
 * the "args" parcelable, fixes the activity orientation, binds the player and control views, loads
 * the URL and starts the presenter. onDestroyView stops and destroys the presenter and releases
 * the orientation. The show/hide methods only flip the visibility of the play, pause, mute and
 * unmute views and the controls container.
 */
package com.welratix.golf.ui.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.golf.ui.common.view.VideoPlayer
import com.welratix.golf.ui.common.view.VideoView
import io.reactivex.Observable

/**
 * Plays one video over the whole screen: the full-screen destination of the main navigation graph
 * (xml/main_navigation), reached through VideoNavigationDirections with its FullScreenVideoArgs
 * under "args". VideoControlsPresenter drives its play/pause and mute/unmute controls.
 */
class FullScreenVideoFragment : Fragment(), FullScreenVideoView {
    private lateinit var video: VideoView
    private lateinit var controls: View
    private lateinit var play: View
    private lateinit var pause: View
    private lateinit var muteButton: View
    private lateinit var unmuteButton: View
    /**
     * This is null before onViewCreated and after onDestroyView, so each new view gets a fresh
     * presenter.
     */
    private var presenter: VideoControlsPresenter? = null

    override val playerControl: VideoPlayer get() = video
    override var videoUrl: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_full_screen_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when there are no arguments, and requireNotNull throws when
        // "args" is missing, so the screen fails at once.
        val args = requireNotNull(requireArguments().getParcelable<FullScreenVideoArgs>("args"))
        requireActivity().requestedOrientation =
            if (args.orientation == FullScreenVideoArgs.Orientation.PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        video = view.findViewById(R.id.video_full_screen_player)
        controls = view.findViewById(R.id.video_controls)
        play = view.findViewById(R.id.video_play)
        pause = view.findViewById(R.id.video_pause)
        muteButton = view.findViewById(R.id.video_mute)
        unmuteButton = view.findViewById(R.id.video_unmute)
        videoUrl = args.videoUrl
        // Maps the args scale type to the view's enum by constant name; valueOf throws if
        // VideoView.ScaleType has no constant with that name.
        video.setScaleType(VideoView.ScaleType.valueOf(args.scaleType.name))
        video.setLifecycleOwner(viewLifecycleOwner)
        video.setVideoUrl(args.videoUrl, args.isAutoPlay, false)
        // The presenter is created last, after every lateinit view field is assigned, because the
        // click and show methods it calls read those fields and throw while they are unassigned.
        presenter = VideoControlsPresenter(this).also { it.start() }
    }

    override fun onDestroyView() {
        presenter?.let { it.stop(); it.destroy() }
        presenter = null
        // Resets the orientation to unspecified, so the screen left behind is not held in the
        // orientation set above.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroyView()
    }

    override fun videoClicks(): Observable<Unit> = video.clicks()
    override fun playClicks(): Observable<Unit> = play.clicks()
    override fun pauseClicks(): Observable<Unit> = pause.clicks()
    override fun muteClicks(): Observable<Unit> = muteButton.clicks()
    override fun unmuteClicks(): Observable<Unit> = unmuteButton.clicks()

    override fun resumePlayback() = video.play()
    override fun pausePlayback() = video.pause()
    override fun mute() = video.mute()
    /**
     * Unmuting sets the volume to full (1f) and does not restore an earlier level.
     */
    override fun unmute() = video.setVolume(1f)

    override fun showPaused() {
        play.visibility = View.GONE
        pause.visibility = View.VISIBLE
    }

    override fun showPlaying() {
        pause.visibility = View.GONE
        play.visibility = View.VISIBLE
    }

    override fun showMuted() {
        unmuteButton.visibility = View.GONE
        muteButton.visibility = View.VISIBLE
    }

    override fun showUnmuteHideMute() {
        muteButton.visibility = View.GONE
        unmuteButton.visibility = View.VISIBLE
    }

    override fun showControls() {
        controls.visibility = View.VISIBLE
    }

    override fun hideControls() {
        controls.visibility = View.GONE
    }
}
