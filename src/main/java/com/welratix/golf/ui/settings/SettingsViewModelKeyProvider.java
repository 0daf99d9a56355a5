package com.welratix.golf.ui.settings;

/**
 * Key of SettingsViewModel in the Hilt view model map: the view model's class name.
 */
public final class SettingsViewModelKeyProvider {
    private SettingsViewModelKeyProvider() {
    }

    public static String getKey() {
        return "com.welratix.golf.ui.settings.SettingsViewModel";
    }
}
