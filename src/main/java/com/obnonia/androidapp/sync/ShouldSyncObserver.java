/*
 * Starts a backend preferences sync, with no callbacks, each time the preferences watch emits.
 */
package com.obnonia.androidapp.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ShouldSyncObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final ShouldSyncObserver INSTANCE = new ShouldSyncObserver();

    ShouldSyncObserver() {
        super(1);
    }

    public final void onShouldSync(Boolean shouldSync) {
        Timber.d("observeUserPreferencesForHttpSync: will call: syncWithBackend()");

        // The Boolean is not checked here; the upstream filter lets only true values through.
        IGUserPreferencesSynchronizer.syncWithBackendDefault(IGUserPreferencesSynchronizer.INSTANCE, null, null, 3, null);
    }

    @Override
    public Unit invoke(Boolean shouldSync) {
        onShouldSync(shouldSync);
        return Unit.INSTANCE;
    }
}
