/*
 * Keeps the view's paired state in step with the stored pairing preference. start pushes the
 * current value first, then subscribes to preference changes on the main thread and forwards each
 * one to setPaired. The subscription joins the stop disposables, so it runs from start until stop,
 * and errors are only logged.
 */
package com.obnonia.androidapp.tag.watch;

import app.ids.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchPairingPresenter extends WatchBasePresenter {

    public WatchPairingPresenter(WatchPairingView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void start() {
        // Read synchronously so that the view shows a state before the observable emits anything.
        Boolean paired = (Boolean) AppPreferences.INSTANCE.isPaired().get();
        Intrinsics.checkNotNullExpressionValue(paired, "IGPreferences.isPaired.get()");
        getView().setPaired(paired.booleanValue());
        // Observed on the main thread because setPaired updates the view.
        Observable<Boolean> observeOn = AppPreferences.INSTANCE.isPaired().asObservable().observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "IGPreferences.isPaired.asObservable()\n                .observeOn(AndroidSchedulers.mainThread())");
        // Registered for disposal at stop, so each later start subscribes afresh and reads the
        // value again.
        addToStopDisposables(SubscribersKt.subscribeBy(observeOn, PairingErrorHandler.INSTANCE, () -> Unit.INSTANCE, new PairingStateHandler()));
    }


    final class PairingStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
        PairingStateHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bool) {
            handlePairedState(bool);
            return Unit.INSTANCE;
        }

        public final void handlePairedState(Boolean paired) {
            // The view is looked up at emission time rather than captured when start runs.
            WatchPairingView view = getView();
            Intrinsics.checkNotNullExpressionValue(paired, "it");
            view.setPaired(paired.booleanValue());
        }
    }

    static final class PairingErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        /**
         * A stateless singleton shared by every presenter instance.
         */
        public static final PairingErrorHandler INSTANCE = new PairingErrorHandler();

        @Override
        public Unit invoke(Throwable th) {
            logError(th);
            return Unit.INSTANCE;
        }

        PairingErrorHandler() {
            super(1);
        }

        public final void logError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            timber.log.Timber.e(it, "Error while observing pairing state");
        }
    }
}
