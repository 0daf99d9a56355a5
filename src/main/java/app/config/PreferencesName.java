/*
 * Holds the file name under which the configuration preferences are opened.
 */
package app.config;

public final class PreferencesName {
    private static final String preferencesName = "prefs_app_configuration";

    public static final String getPreferencesName() {
        return preferencesName;
    }
}
