/*
 * Error callback for the birth-date click subscription. It logs a fixed Timber message for any
 * Throwable it receives and returns Unit, and the single INSTANCE is shared by every bind.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class BirthDateClickErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BirthDateClickErrorHandler INSTANCE = new BirthDateClickErrorHandler();

    BirthDateClickErrorHandler() {
        super(1);
    }

    public final void accept(Throwable t1) {
        // The message is the same for every error, and t1's details are not included in the log
        // line.
        Timber.e("Error while observing onBirthDateViewClicked");
    }

    @Override
    public Object invoke(Object o) {
        accept((Throwable) o);
        return Unit.INSTANCE;
    }
}
