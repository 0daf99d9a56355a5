/*
 * Gives a navigation-arguments loader the extras Bundle of an activity's current intent, read
 * again on each invoke. It throws IllegalStateException when the intent or its extras are null, so
 * a screen started without arguments fails before any argument is parsed.
 */
package com.obnonia.androidapp.tag.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the extras of the activity's intent as navigation arguments
public final class ActivityExtrasProducer extends Lambda<Bundle> implements Function0<Bundle> {
    final Activity activity;

    public ActivityExtrasProducer(Activity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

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
