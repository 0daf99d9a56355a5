/*
 * Applies an analytics opt-in value from the privacy toggle: it stores the choice in the synced
 * preferences, then enables or disables tracking to match.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import app.ids.AppPreferences;
import com.obnonia.androidapp.application.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AnalyticsOptInConsumer extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final AnalyticsOptInConsumer instance = new AnalyticsOptInConsumer();

    AnalyticsOptInConsumer() {
        super(1);
    }

    public final void saveAnalyticsOptIn(Boolean it) {
        // Unboxing means a null value throws here, before tracking is changed.
        AppPreferences.syncPreferences.setAnalyticsOptIn((boolean) it);
        Analytics.INSTANCE.setTrackingEnabled(it);
    }

    @Override
    public Unit invoke(Boolean p1) {
        this.saveAnalyticsOptIn(p1);
        return Unit.INSTANCE;
    }
}
