package com.welratix.golf.ui.sign.social.completion;

import i.Unit;
import i.f0.c.Function1;
import i.f0.d.Lambda;

/**
 * Every FormState emitted is passed to the renderer, which re-applies all three properties to the
 * view.
 */
final class FormStateHandler extends Lambda implements Function1 {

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
        // Casts to FormState and returns Unit.INSTANCE; any other argument type throws
        // ClassCastException.
        accept((FormState) o);
        return Unit.INSTANCE;
    }
}
