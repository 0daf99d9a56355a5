/*
 * Requests and abandons audio focus from an AudioFocusParams, choosing the platform API by SDK
 * level. On API 26 and later, both paths build an AudioFocusRequest from the stored gain and
 * attributes. Older releases use the legacy calls with a null listener. For the legacy request,
 * the attribute usage is first mapped to a stream type.
 */
package app.platform;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusUtils {
    /**
     * A new request object is built on each call from the same gain and attributes.
     */
    private static final AudioFocusRequest buildFocusRequest(AudioFocusParams audioFocusParams) {
        return new AudioFocusRequest.Builder(audioFocusParams.getFocusGain()).setAudioAttributes(audioFocusParams.getAttributes()).build();
    }

    /**
     * Maps a usage to a legacy stream. For example, USAGE_ALARM gives STREAM_ALARM, and any usage
     * not listed, such as USAGE_MEDIA or USAGE_GAME, falls back to STREAM_MUSIC.
     */
    private static int legacyStreamType(AudioAttributes attributes) {
        switch (attributes.getUsage()) {
            case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                return AudioManager.STREAM_VOICE_CALL;
            case AudioAttributes.USAGE_ALARM:
                return AudioManager.STREAM_ALARM;
            case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                return AudioManager.STREAM_RING;
            case AudioAttributes.USAGE_NOTIFICATION:
                return AudioManager.STREAM_NOTIFICATION;
            default:
                return AudioManager.STREAM_MUSIC;
        }
    }

    public static final void abandonFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        Intrinsics.checkNotNullParameter(audioManager, "<this>");
        Intrinsics.checkNotNullParameter(audioFocusParams, "request");
        // AudioFocusRequest and abandonAudioFocusRequest exist only from API 26, so older devices
        // take the legacy branch.
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(buildFocusRequest(audioFocusParams));
        } else {
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Requests focus through the request API on 26+, else the legacy call with the stream type for the usage.
     */
    public static final void requestFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        Intrinsics.checkNotNullParameter(audioManager, "<this>");
        Intrinsics.checkNotNullParameter(audioFocusParams, "request");
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(buildFocusRequest(audioFocusParams));
        } else {
            // Legacy path: the stream comes from the attributes' usage. For example,
            // USAGE_NOTIFICATION requests focus on STREAM_NOTIFICATION with the stored gain.
            audioManager.requestAudioFocus(null, legacyStreamType(audioFocusParams.getAttributes()), audioFocusParams.getFocusGain());
        }
    }
}
