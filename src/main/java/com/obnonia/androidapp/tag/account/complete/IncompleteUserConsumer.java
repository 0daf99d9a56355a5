/*
 * Receives the loaded incomplete user and hands it to the view's showIncompleteUser. invoke adapts
 * the call to the one-argument function that the subscription expects.
 */
package com.obnonia.androidapp.tag.account.complete;

import app.domain.account.user.IncompleteUser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IncompleteUserConsumer extends Lambda implements Function1 {
    final CompleteAccountView view;
    IncompleteUserConsumer(CompleteAccountView view) {
        super(1);
        this.view = view;
    }

    public final void accept(IncompleteUser incompleteUser) {
        CompleteAccountView completeAccountView = view;
        // Throws if the emitted user is null rather than passing null on to the view.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(incompleteUser, "incompleteUser");
        completeAccountView.showIncompleteUser(incompleteUser);
    }

    @Override
    public Object invoke(Object o) {
        accept((IncompleteUser) o);
        return kotlin.Unit.INSTANCE;
    }
}
