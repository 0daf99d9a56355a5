/*
 * Immutable pair of an audio focus gain constant and AudioAttributes. AudioFocusUtils reads it to
 * build either an AudioFocusRequest or the legacy requestAudioFocus arguments.
 */
package app.platform;

import android.media.AudioAttributes;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusParams {
    private final AudioAttributes attributes;
    private final int focusGain;

    public AudioFocusParams(int focusGain, AudioAttributes audioAttributes) {
        // The attributes must be non-null; focusGain is stored without any range check.
        Intrinsics.checkNotNullParameter(audioAttributes, "audioAttributes");
        this.focusGain = focusGain;
        this.attributes = audioAttributes;
    }

    public final AudioAttributes getAttributes() {
        return this.attributes;
    }

    public final int getFocusGain() {
        return this.focusGain;
    }
}
