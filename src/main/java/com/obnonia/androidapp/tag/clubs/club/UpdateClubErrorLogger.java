/*
 * Singleton error callback for the club save stream; it logs the throwable through Timber and
 * returns Unit so it fits Kotlin's subscribeBy.
 */
package com.obnonia.androidapp.tag.clubs.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class UpdateClubErrorLogger extends Lambda implements Function1 {
    public static final UpdateClubErrorLogger INSTANCE = new UpdateClubErrorLogger();

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "EditClubPresenter failed to update club", new Object[0]);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    UpdateClubErrorLogger() {
        super(1);
    }
}
