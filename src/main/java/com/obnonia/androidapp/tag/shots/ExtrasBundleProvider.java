/*
 * Supplies an activity's launch-intent extras as a Bundle, throwing IllegalStateException when the
 * intent or its extras are null.
 */
package com.obnonia.androidapp.tag.shots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasBundleProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Activity activity;

    public ExtrasBundleProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Reads the intent at call time, not at construction, so it sees the intent the activity holds
     * when NavArgsLazy first asks for it.
     */
    @Override
    public final Bundle invoke() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            throw new IllegalStateException("Activity " + String.valueOf(activity) + " has a null Intent");
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            throw new IllegalStateException("Activity " + String.valueOf(activity) + " has null extras in " + intent);
        }
        return extras;
    }
}
