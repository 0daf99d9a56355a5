/*
 * Error callback for the submit subscription. It logs a fixed Timber message and returns Unit.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SubmitErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SubmitErrorHandler INSTANCE = new SubmitErrorHandler();

    SubmitErrorHandler() {
        super(1);
    }

    /**
     * Failures of updateBirthDate do not come here, because they are mapped to Result.ERROR
     * upstream.
     */
    public final void accept(Throwable t1) {
        Timber.e("Unexpectable error in observeOnSubmit");
    }

    @Override
    public Object invoke(Object o) {
        accept((Throwable) o);
        return Unit.INSTANCE;
    }
}
