/*
 * Success callback for the form-state stream. Each FormState is passed to
 * SocialSignInCompletionRenderer.render, which sets the label, the birth-date error visibility and
 * the submit enablement on the captured view.
 */
package com.welratix.golf.ui.sign.social.completion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FormStateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final /* synthetic */ SocialSignInCompletionView view;

    FormStateHandler(SocialSignInCompletionView view) {
        super(1);
        this.view = view;
    }

    public final void accept(FormState formState) {
        SocialSignInCompletionRenderer.render(view, formState);
    }

    @Override
    public Object invoke(Object o) {
        accept((FormState) o);
        return Unit.INSTANCE;
    }
}
