/*
 * Error callback for the birth-date change subscription. invoke casts its argument to Throwable,
 * logs one fixed message through Timber and returns Unit, so the presenter can pass the shared
 * INSTANCE to subscribeBy.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class BirthDateChangeErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BirthDateChangeErrorHandler INSTANCE = new BirthDateChangeErrorHandler();

    BirthDateChangeErrorHandler() {
        // The argument 1 sets the lambda's arity, matching the single Throwable parameter of
        // Function1.
        super(1);
    }

    public final void accept(Throwable t1) {
        Timber.e("Error while observing observeOnBirthDateChange");
    }

    @Override
    public Object invoke(Object o) {
        accept((Throwable) o);
        return Unit.INSTANCE;
    }
}
