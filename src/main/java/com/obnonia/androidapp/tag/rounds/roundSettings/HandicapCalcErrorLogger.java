/*
 * Reports to Timber, as an error, any failure from the ladies-tee switch stream in
 * RoundSettingsPresenter.bindView, whose values set useForHandicap; INSTANCE is that
 * subscription's onError.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class HandicapCalcErrorLogger extends Lambda implements Function1 {
    public static final HandicapCalcErrorLogger INSTANCE = new HandicapCalcErrorLogger();

    HandicapCalcErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to Timber.e with a fixed message.
        Timber.e(th, "Error while observing handicap calculation");
    }

    /**
     * Untyped Function1 form: casts its argument to Throwable, delegates and returns Unit.
     */
    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }
}
