/*
 * Module that supplies the single shared Analytics.INSTANCE object for injection.
 */
package app.di;

import com.obnonia.androidapp.application.Analytics;

public final class AnalyticsModule {
    public final Analytics getAnalytics() {
        return Analytics.INSTANCE;
    }
}
