/*
 * Acts as the shared one-argument error callback for the incomplete-user load. It only logs
 * through Timber, so a failed load leaves the view untouched and shows nothing.
 */
package com.obnonia.androidapp.tag.account.complete;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class IncompleteUserErrorHandler extends Lambda implements Function1 {
    public static final com.obnonia.androidapp.tag.account.complete.IncompleteUserErrorHandler INSTANCE = new com.obnonia.androidapp.tag.account.complete.IncompleteUserErrorHandler();
    IncompleteUserErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while getting the incomplete user.");
    }

    @Override
    public Object invoke(Object o) {
        // Returns Unit so the callback satisfies the Function1 contract.
        logError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
