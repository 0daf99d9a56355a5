/*
 * Singleton error callback for the club delete stream; it logs the throwable through Timber and
 * returns Unit so it fits Kotlin's subscribeBy.
 */
package com.obnonia.androidapp.tag.clubs.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DeleteClubErrorLogger extends Lambda implements Function1 {
    public static final DeleteClubErrorLogger INSTANCE = new DeleteClubErrorLogger();

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "EditClubPresenter failed to delete club", new Object[0]);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    DeleteClubErrorLogger() {
        super(1);
    }
}
