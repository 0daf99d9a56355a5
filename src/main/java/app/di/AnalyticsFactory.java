package app.di;

import com.obnonia.androidapp.application.Analytics;

public final class AnalyticsFactory implements h.a.a {
    /**
     * Static provider; delegates to the given module's getAnalytics().
     */
    public static Analytics provideAnalytics(AnalyticsModule instance) {
        return f.b.c_2.c(instance.getAnalytics());
    }
}
