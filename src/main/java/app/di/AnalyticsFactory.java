package app.di;

import com.obnonia.androidapp.application.Analytics;

public final class AnalyticsFactory implements javax.inject.Provider {
    /**
     * Static provider; delegates to the given module's getAnalytics().
     */
    public static Analytics provideAnalytics(AnalyticsModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAnalytics());
    }
}
