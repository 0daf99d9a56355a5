package com.golfapp.core;

import android.content.SharedPreferences;

import app.cache.store.PreferenceHolder;

/**
 * Settings kept on this device: syncPreferences holds the analytics opt-in that the privacy
 * settings show and change.
 */
public final class AppPreferences {
    public static final SyncPreferences syncPreferences = new SyncPreferences();

    private AppPreferences() {
    }

    public static final class SyncPreferences {
        private static final String FILE = "sync_preferences";
        private static final String ANALYTICS_OPT_IN = "analytics_opt_in";

        private SharedPreferences prefs() {
            return PreferenceHolder.getInstance().openPrefs(FILE);
        }

        /** Tracking is on until the user turns it off. */
        public boolean isAnalyticsOptIn() {
            return prefs().getBoolean(ANALYTICS_OPT_IN, true);
        }

        public void setAnalyticsOptIn(boolean optIn) {
            prefs().edit().putBoolean(ANALYTICS_OPT_IN, optIn).apply();
        }
    }
}
