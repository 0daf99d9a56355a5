/*
 * A single stateless instance works as a one-argument function: it accepts a non-null Throwable
 * and returns Unit. ShotPresenter passes it both to doOnError and as the error callback of the
 * club subscription.
 */
package com.obnonia.androidapp.tag.shots;

import kotlin.Unit;

// Ignores errors of the club update stream.
final class ShotPresenter$ClubErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ShotPresenter$ClubErrorHandler INSTANCE = new ShotPresenter$ClubErrorHandler();

    ShotPresenter$ClubErrorHandler() {
        super(1);
    }

    public final void ignoreError(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        ignoreError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
