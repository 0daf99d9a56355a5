/*
 * A Timber tree that forwards error and assert logs to Crashlytics. Lower priorities are dropped
 * before anything is sent.
 */
package app.geo;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Logs everything from error severity to Crashlytics.
 */

public final class CrashlyticsTree extends Timber.Tree {

    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsTree() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        this.crashlytics = crashlytics;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority < Log.ERROR) {  // Ignore everything below ERROR
            return;
        }

        // The tag is written in brackets before the message, so a null tag shows up as "[null] ".
        crashlytics.log('[' + tag + "] " + message);

        // The breadcrumb is always logged, but an exception report is only filed when a throwable
        // comes with the log.
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}
