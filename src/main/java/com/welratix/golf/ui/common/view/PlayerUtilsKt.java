/*
 * Holds shared media-playback helpers: one audio attributes object built once and wrapped in an
 * audio focus holder, plus small wrappers that set volume, read elapsed time guarded by player
 * state, and build an exception from two player error codes. Each public method forwards to a
 * private one.
 */
package com.welratix.golf.ui.common.view;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.platform.AudioFocusParams;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerUtilsKt {
    private static final AudioAttributes AUDIO_ATTRIBUTES;
    private static final AudioFocusParams audioPlayer;

    static {
        // Built once in the static initializer, so every caller of getAudioPlayer shares the same
        // attributes and holder.
        AudioAttributes build = new AudioAttributes.Builder().setContentType(3).setUsage(1).build();
        AUDIO_ATTRIBUTES = build;
        audioPlayer = new AudioFocusParams(1, build);
    }

    public static final AudioFocusParams getAudioPlayer() {
        return audioPlayer;
    }

    public static final void setVolume(MediaPlayer mediaPlayer, float volume) {
        applyVolume(mediaPlayer, volume);
    }

    public static final int getElapsedTime(MediaPlayerHolder mediaPlayerHolder) {
        return currentElapsedTime(mediaPlayerHolder);
    }

    public static final RuntimeException createPlayerException(int what, int extra) {
        return buildPlayerException(what, extra);
    }

    private static final void applyVolume(MediaPlayer mediaPlayer, float volume) {
        // The same value goes to the left and right channels, so both change together.
        mediaPlayer.setVolume(volume, volume);
    }

    // Elapsed time is only meaningful while playing or ready; -1 otherwise
    private static final int currentElapsedTime(MediaPlayerHolder mediaPlayerHolder) {
        VideoPlayer.PlayerState state = mediaPlayerHolder.getState();
        // Playing and Ready are compared by equality against their singleton instances; any other
        // state falls through to -1.
        if (Intrinsics.areEqual(state, VideoPlayer.PlayerState.Playing.INSTANCE) ? true : Intrinsics.areEqual(state, VideoPlayer.PlayerState.Ready.INSTANCE)) {
            return mediaPlayerHolder.getElapsedTime();
        }
        return -1;
    }

    private static final RuntimeException buildPlayerException(int what, int extra) {
        // With what 7 and extra 3 the message reads "Player exception what = 7 extra = 3"; the
        // exception is returned, not thrown, so the caller decides.
        return new RuntimeException("Player exception what = " + what + " extra = " + extra);
    }
}
