/*
 * A single shared zero-argument function that AppRepository hands to a lazy delegate. Each invoke
 * asks the PreferenceHolder singleton to open the file named by PreferencesName.
 */
package app.config;

import android.content.SharedPreferences;

import app.cache.store.PreferenceHolder;
import app.cache.store.PreferenceRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Opens the shared preferences that hold the application configuration.
final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PreferencesProvider instance = new PreferencesProvider();

    PreferencesProvider() {
        // The 0 is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return PreferenceHolder.Companion.getInstance().openPrefs(PreferencesName.getPreferencesName());
    }
}
