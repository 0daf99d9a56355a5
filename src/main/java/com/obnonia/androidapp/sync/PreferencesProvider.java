/*
 * Supplies the local preferences with their timestamp from the shared preferences repository.
 * IGUserPreferencesSynchronizer hands it to UserSyncManager as the source of each backend upload.
 */
package com.obnonia.androidapp.sync;

import app.cache.timed.TimestampedData;
import app.preferences.remote.UserPreferencesJson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferencesProvider extends Lambda<TimestampedData<UserPreferencesJson>> implements Function0<TimestampedData<UserPreferencesJson>> {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    PreferencesProvider() {
        super(0);
    }

    @Override
    public final TimestampedData<UserPreferencesJson> invoke() {
        return IGUserPreferencesSynchronizer.getPreferencesRepository().getLocalPreferencesResult();
    }
}
