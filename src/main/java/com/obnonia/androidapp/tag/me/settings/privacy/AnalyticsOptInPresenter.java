/*
 * Saves each user change of the analytics switch. The value present at subscription is skipped,
 * repeated values are dropped, and the work moves to the io scheduler. AnalyticsOptInConsumer then
 * applies each value.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsOptInPresenter extends OptInOutBasePresenter {
    public AnalyticsOptInPresenter(OptInOutView view) {
        super(view);
    }

    @Override
    public void start() {
        Observable<Boolean> toggles = ((OptInOutView) this.getView()).switchToggle().skipInitialValue().distinctUntilChanged().observeOn(Schedulers.io());
        // The message string only labels a null-check failure.
        Intrinsics.checkNotNullExpressionValue(toggles, "view.switchToggle()\n  " +
                "              .skipInitialValue()\n                .distinctUntilChanged()\n  " +
                "              .observeOn(Schedulers.io())");
        // An error ends the subscription after it is logged.
        this.addToStopDisposables(SubscribersKt.subscribeBy(toggles, AnalyticsOptInErrorHandler.instance, () -> Unit.INSTANCE, AnalyticsOptInConsumer.instance));
    }
}
