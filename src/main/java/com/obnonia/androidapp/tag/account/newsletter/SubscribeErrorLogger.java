/*
 * Singleton error callback for the newsletter subscription stream; it logs the throwable through
 * Timber and returns Unit so it can be passed to Kotlin's subscribeBy.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SubscribeErrorLogger extends Lambda implements Function1 {
    public static final SubscribeErrorLogger INSTANCE = new SubscribeErrorLogger();

    @Override
    public Object invoke(Object error) {
        this.logSubscribeError((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void logSubscribeError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while attempting to subscribe to the newsletter.");
    }

    SubscribeErrorLogger() {
        super(1);
    }
}
