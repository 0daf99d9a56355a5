package com.welratix.golf.ui.settings;

/** Implemented by the activity component, which injects {@link SettingsActivity}. */
public interface SettingsActivityInjector {
    void inject(SettingsActivity settingsActivity);
}
