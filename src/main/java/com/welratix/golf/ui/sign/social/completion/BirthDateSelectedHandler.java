/*
 * Success callback for the birth-date click stream. Each emitted LocalDate is the stored birth
 * date, or twenty years before today when none is set, and it is handed to the captured view's
 * onBirthDateSelected.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.time.LocalDate;

final class BirthDateSelectedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Each bind call creates a new handler, so dates go to the view passed to that bind.
     */
    final /* synthetic */ SocialSignInCompletionView view;

    BirthDateSelectedHandler(SocialSignInCompletionView view) {
        super(1);
        this.view = view;
    }

    public final void accept(LocalDate date) {
        view.onBirthDateSelected(date);
    }

    @Override
    public Object invoke(Object o) {
        accept((LocalDate) o);
        return Unit.INSTANCE;
    }
}
