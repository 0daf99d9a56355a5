package app.platform;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusUtils {
    /**
     * AudioFocusRequest needs API 26; only called from branches checked for that.
     */
    private static final AudioFocusRequest buildFocusRequest(AudioFocusParams audioFocusParams) {
        // A new request object is built on every call.
        return new AudioFocusRequest.Builder(audioFocusParams.getFocusGain()).setAudioAttributes(audioFocusParams.getAttributes()).build();
    }

    /**
     * Abandons focus through the request API on 26+, else the legacy call.
     */
    public static final void abandonFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        Intrinsics.checkNotNullParameter(audioManager, "<this>");
        Intrinsics.checkNotNullParameter(audioFocusParams, "request");
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(buildFocusRequest(audioFocusParams));
        } else {
            // Passes a null listener to the legacy call.
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Requests focus through the request API on 26+, else the legacy call with content type.
     */
    public static final void requestFocus(AudioManager audioManager, AudioFocusParams audioFocusParams) {
        Intrinsics.checkNotNullParameter(audioManager, "<this>");
        Intrinsics.checkNotNullParameter(audioFocusParams, "request");
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(buildFocusRequest(audioFocusParams));
        } else {
            audioManager.requestAudioFocus(null, audioFocusParams.getAttributes().getContentType(), audioFocusParams.getFocusGain());
        }
    }
}
