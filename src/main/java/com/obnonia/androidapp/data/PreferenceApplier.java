/*
 * Shared one-argument Kotlin function used as the item handler of the preference subscription.
 * Each UserPreferences value pushes its measurement system into the process-wide
 * DistanceFormatter. A null system leaves the formatter's current setting as it was.
 */
package com.obnonia.androidapp.data;

import com.obnonia.fungolf.shared.golf.Golf;

import user.preferences.UserPreferences;
import app.geo.DistanceFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PreferenceApplier extends Lambda implements Function1 {
    public static final PreferenceApplier instance;

    PreferenceApplier() {
        super(1);
    }

    public final void handle(UserPreferences it) {
        Golf.MeasurementSystem system = it.getMeasurementSystem();
        if (system != null) {
            DistanceFormatter.instance.setMeasurementSystem(system);
        }

    }

    @Override
    public Object invoke(Object arg) {
        this.handle((UserPreferences)arg);
        return Unit.INSTANCE;
    }

    static {
        instance = new PreferenceApplier();
    }
}
