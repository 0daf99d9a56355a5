/*
 * Writes preferences received from the backend, with their timestamp, into the repository;
 * IGUserPreferencesSynchronizer hands it to UserSyncManager as the apply step of a backend sync.
 */
package com.obnonia.androidapp.sync;

import app.preferences.remote.UserPreferencesJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PreferencesApplier extends Lambda<Unit> implements Function2<UserPreferencesJson, Long, Unit> {
    public static final PreferencesApplier INSTANCE = new PreferencesApplier();

    PreferencesApplier() {
        super(2);
    }

    public final void applyPreferences(UserPreferencesJson preferences, long timestamp) {
        // Uses the shared repository that the preferences watch in IGUserPreferencesSynchronizer
        // observes.
        IGUserPreferencesSynchronizer.getPreferencesRepository().syncRemotePreferences(preferences, timestamp);
    }

    @Override
    public Unit invoke(UserPreferencesJson preferences, Long timestamp) {
        applyPreferences(preferences, timestamp);
        return Unit.INSTANCE;
    }
}
