/*
 * Logs failures of the newsletter toggle stream through Timber; invoke adapts logError to the
 * Function1 shape.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class NewsletterOptInErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * NewsletterOptInPresenter passes this to subscribeBy; when it is called, the whole toggle
     * subscription has already ended.
     */
    public static final NewsletterOptInErrorHandler instance = new NewsletterOptInErrorHandler();

    NewsletterOptInErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        // A null throwable throws here before anything is logged.
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses Timber.w, while the other handlers here use Timber.e.
        Timber.w(it, "Error while setting the newsletter opt out");
    }

    @Override
    public Unit invoke(Throwable p1) {
        this.logError(p1);
        return Unit.INSTANCE;
    }
}
