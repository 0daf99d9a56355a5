/*
 * Logs to Timber as an error a failure of the Completable that RoundSettingsPresenter.destroy
 * subscribes to, which writes the edited settings through RoundSyncRepository.updateRoundRules.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ObserveErrorLogger extends Lambda implements Function1 {
    public static final ObserveErrorLogger INSTANCE = new ObserveErrorLogger();

    ObserveErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to Timber.e with a fixed message.
        Timber.e(th, "Error while observing");
    }

    /**
     * Untyped Function1 entry that casts, delegates and returns Unit.
     */
    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
