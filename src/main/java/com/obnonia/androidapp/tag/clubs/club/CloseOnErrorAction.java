/*
 * Error callback that closes the club view it holds whenever a subscription fails, for example
 * when loading the club to edit fails.
 */
package com.obnonia.androidapp.tag.clubs.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseOnErrorAction extends Lambda implements Function1 {
    final ClubView view;

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        view.close();
    }

    /**
     * Adapts the generic Function1 call to the typed overload, casting the argument to Throwable
     * and returning Unit.
     */
    @Override
    public Object invoke(Object error) {
        invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    CloseOnErrorAction(ClubView view) {
        super(1);
        this.view = view;
    }
}
