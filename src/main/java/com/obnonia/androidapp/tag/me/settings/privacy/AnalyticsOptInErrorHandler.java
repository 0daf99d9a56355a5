/*
 * Logs failures of the analytics toggle stream through Timber at error level; invoke adapts
 * logError to the Function1 shape.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class AnalyticsOptInErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * AnalyticsOptInPresenter passes this to subscribeBy; once it runs, that subscription has
     * ended, and later toggles are not handled.
     */
    public static final AnalyticsOptInErrorHandler instance = new AnalyticsOptInErrorHandler();

    AnalyticsOptInErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        // A null throwable throws here before Timber.e is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while updating analytics opt in/out");
    }

    @Override
    public Unit invoke(Throwable p1) {
        this.logError(p1);
        return Unit.INSTANCE;
    }
}
