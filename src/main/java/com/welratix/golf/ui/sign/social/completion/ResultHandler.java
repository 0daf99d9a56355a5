/*
 * Success callback for the submit stream. It turns each Result into a view action and returns Unit
 * to satisfy Function1.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final /* synthetic */ SocialSignInCompletionView view;

    ResultHandler(SocialSignInCompletionView view) {
        super(1);
        this.view = view;
    }

    public final void accept(Result result) {
        // SUCCESS calls finish to end the flow. ERROR, emitted when updateBirthDate fails, calls
        // showSubmitError and keeps the form open.
        switch(result) {
            case SUCCESS:
                view.finish();
                break;
            case ERROR:
                view.showSubmitError();
                break;
        }
    }

    @Override
    public Object invoke(Object o) {
        accept((Result) o);
        return Unit.INSTANCE;
    }
}
