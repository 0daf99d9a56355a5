/*
 * Wraps one MediaPlayer for a single video URI and exposes its lifecycle as an observable
 * VideoPlayer state. Construction configures the player, then prepares it on the IO scheduler and
 * starts it when autoPlay is set; play, pause and release later drive the same player. Each player
 * access in withPlayer runs under a lock on this holder and fails once released, and state changes
 * are posted through the handler before they reach subscribers.
 */
package com.welratix.golf.ui.common.view

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.Surface
import app.platform.AudioFocusUtils
import app.platform.ThreadUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

internal class MediaPlayerHolder(
    private val context: Context,
    private val videoUri: Uri,
    private val onVideoSizeChanged: (width: Int, height: Int) -> Unit,
    config: PlayerConfig
) : VideoPlayer {
    /**
     * Read once at construction. Looping goes to the player, audioFocusRequested chooses between
     * focus handling and starting muted, and autoPlay with startPosition drive the first
     * background prepare or start.
     */
    class PlayerConfig(
        val autoPlay: Boolean,
        val startPosition: Int,
        val audioFocusRequested: Boolean,
        val looping: Boolean
    )

    private var muted = false
    /**
     * Starts at MediaPlayer's own full volume, which unmute restores. Setting a volume also clears
     * the muted flag.
     */
    var volume = 1f
        set(value) {
            field = value
            muted = false
            PlayerUtilsKt.setVolume(mediaPlayer, value)
        }

    /**
     * Created on the constructing thread, so state updates are delivered on that thread's looper.
     */
    private val handler = Handler()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusRequest = if (config.audioFocusRequested) PlayerUtilsKt.getAudioPlayer() else null

    /**
     * Starts at Idle. Being a BehaviorSubject, it hands new observers the latest state at once and
     * always has a value for the state getter to unwrap.
     */
    private val stateBehaviorSubject = BehaviorSubject.createDefault<VideoPlayer.PlayerState>(VideoPlayer.PlayerState.Idle.INSTANCE)
    override fun getElapsedTime(): Int = withPlayer {
            check(state !is VideoPlayer.PlayerState.Error) { "The player has been stopped" }
            currentPosition
        }

    val duration: Int
        get() = withPlayer {
            val currentState = state
            check(currentState !is VideoPlayer.PlayerState.Idle) { "The player is not ready yet" }
            check(currentState !is VideoPlayer.PlayerState.Error) { "The player has been stopped" }
            this.duration
        }

    val state: VideoPlayer.PlayerState
        get() = stateBehaviorSubject.value!!

    /**
     * Set by release before it takes the lock, so code already holding the lock can skip a pending
     * prepare or start.
     */
    private var releasing = false
    var released = false
        private set

    private val mediaPlayer = MediaPlayer().apply {
        setDataSource(context, videoUri)
        setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        isLooping = config.looping
        setOnErrorListener { player, what, extra -> onPlayerError(player, what, extra) }
        setOnCompletionListener { player -> onPlayerCompletion(player) }
    }

    init {
        if (audioFocusRequest != null) {
            volume = 1f
            mediaPlayer.setAudioAttributes(audioFocusRequest.attributes)
        } else {
            mute()
        }

        // Preparing the player blocks, so it is done on the IO scheduler.
        Schedulers.io().scheduleDirect { synchronized(this) { if (!released) startWithConfig(config) } }
    }

    private fun notifyState(newState: VideoPlayer.PlayerState) {
        ThreadUtils.runOnHandler(handler) {
            stateBehaviorSubject.onNext(newState)
        }
    }

    private fun requestAudioFocus() {
        if (audioFocusRequest != null) {
            AudioFocusUtils.requestFocus(audioManager, audioFocusRequest)
        }
    }

    private fun <T> withPlayer(block: MediaPlayer.() -> T): T {
        synchronized(this) {
            check(!released) { "The player has already been released" }
            return block(mediaPlayer)
        }
    }

    /**
     * Only acts from Idle, or from Error after resetting the player to the same URI; every other
     * state returns at once. Only a positive startPosition is seeked to. Buffering is posted
     * rather than set, so state can still read Idle right after this returns.
     */
    private fun prepare(startPosition: Int): Unit = withPlayer {
        when (state) {
            is VideoPlayer.PlayerState.Error -> resetPlayer()
            is VideoPlayer.PlayerState.Idle -> Unit
            else -> return@withPlayer
        }
        // A release waiting on the lock has set releasing, so the blocking prepare is skipped.
        if (releasing) return@withPlayer
        prepare()
        setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        if (startPosition > 0) {
            seekTo(startPosition)
        }
        onVideoSizeChanged(videoWidth, videoHeight)
        notifyState(VideoPlayer.PlayerState.Buffering.INSTANCE)
    }

    private fun prepareAndRequestFocus(startPosition: Int) {
        prepare(startPosition)
        requestAudioFocus()
    }

    /**
     * Idle or Error prepares first and Buffering only re-requests focus. Playing returns, and any
     * other state, such as Ready after pause or Ended, restarts the prepared player directly.
     */
    private fun startPlayback(startPosition: Int): Unit = withPlayer {
        when (state) {
            VideoPlayer.PlayerState.Idle.INSTANCE, is VideoPlayer.PlayerState.Error -> prepareAndRequestFocus(startPosition)
            VideoPlayer.PlayerState.Buffering.INSTANCE -> requestAudioFocus()
            VideoPlayer.PlayerState.Playing.INSTANCE -> return@withPlayer
            else -> Unit
        }
        if (releasing) return@withPlayer
        start()
        notifyState(VideoPlayer.PlayerState.Playing.INSTANCE)
    }

    private fun resetPlayer() {
        mediaPlayer.reset()
        mediaPlayer.setDataSource(context, videoUri)
    }

    private fun startWithConfig(config: PlayerConfig) {
        if (config.autoPlay) {
            startPlayback(config.startPosition)
        } else {
            prepare(config.startPosition)
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener, and the state stays Error rather than becoming Ended.
     */
    private fun onPlayerError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (audioFocusRequest != null) {
            AudioFocusUtils.abandonFocus(audioManager, audioFocusRequest)
        }

        val exception = PlayerUtilsKt.createPlayerException(what, extra)
        notifyState(VideoPlayer.PlayerState.Error(exception))
        return true
    }

    private fun onPlayerCompletion(player: MediaPlayer) {
        notifyState(VideoPlayer.PlayerState.Ended.INSTANCE)
    }

    /**
     * The unlocked check makes repeated calls cheap. The second check under the lock keeps racing
     * calls from releasing the player twice.
     */
    fun release() {
        if (released) return
        releasing = true
        synchronized(this) {
            if (!released) {
                released = true
                releasing = false
                mediaPlayer.release()
                if (audioFocusRequest != null) {
                    AudioFocusUtils.abandonFocus(audioManager, audioFocusRequest)
                }
            }
        }
    }

    fun setSurface(surface: Surface?) {
        mediaPlayer.setSurface(surface)
    }

    /**
     * Restores the last volume set, which mute leaves untouched.
     */
    fun unmute() {
        muted = false
        PlayerUtilsKt.setVolume(mediaPlayer, volume)
    }

    override fun observeState() = stateBehaviorSubject.distinctUntilChanged()

    fun pause(): Unit = withPlayer {
        if (state == VideoPlayer.PlayerState.Playing.INSTANCE) {
            pause()
            notifyState(VideoPlayer.PlayerState.Ready.INSTANCE)
        }
    }

    /**
     * -1 is not positive, so no seek happens and playback resumes from the current position, or
     * from the start when not yet prepared.
     */
    fun play() = startPlayback(-1)

    fun mute() {
        muted = true
        PlayerUtilsKt.setVolume(mediaPlayer, 0f)
    }
}
