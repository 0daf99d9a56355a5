/*
 * Dagger provider that hands out the Analytics object from an AnalyticsModule. get delegates to
 * the static provideAnalytics.
 */
package app.di;

import com.obnonia.androidapp.application.Analytics;

public final class AnalyticsFactory implements javax.inject.Provider {
    private final AnalyticsModule module;

    public AnalyticsFactory(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public Analytics get() {
        return provideAnalytics(module);
    }

    /**
     * A null result from the module fails checkNotNullFromProvides rather than being injected.
     */
    public static Analytics provideAnalytics(AnalyticsModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAnalytics());
    }
}
