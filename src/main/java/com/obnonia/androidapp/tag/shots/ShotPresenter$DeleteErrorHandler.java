/*
 * A shared, stateless one-argument function taking a non-null Throwable. ShotPresenter uses it in
 * the delete chain, so a failed delete is dropped and retry() waits for another click.
 */
package com.obnonia.androidapp.tag.shots;

import kotlin.Unit;

// Ignores errors of the delete-shot stream.
final class ShotPresenter$DeleteErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ShotPresenter$DeleteErrorHandler INSTANCE = new ShotPresenter$DeleteErrorHandler();

    ShotPresenter$DeleteErrorHandler() {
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
