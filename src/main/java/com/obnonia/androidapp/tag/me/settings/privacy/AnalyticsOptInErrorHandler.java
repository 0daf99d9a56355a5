package com.obnonia.androidapp.tag.me.settings.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n.a.a;

/**
 * Shared stateless error callback for analytics opt-in changes.
 */
final class AnalyticsOptInErrorHandler extends Lambda implements Function1<Throwable, Unit> {
    public static final AnalyticsOptInErrorHandler instance = new AnalyticsOptInErrorHandler();

    AnalyticsOptInErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        // A null throwable throws here before a.e is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        a.e(it, "Error while updating analytics opt in/out");
    }

    @Override
    public Unit invoke(Throwable p1) {
        this.logError(p1);
        return Unit.INSTANCE;
    }
}
