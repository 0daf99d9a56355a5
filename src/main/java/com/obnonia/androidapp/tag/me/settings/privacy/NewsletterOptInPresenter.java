/*
 * Sends every user change of the newsletter switch to SettingsSyncRepository. The value present at
 * subscription is skipped, but, unlike the analytics presenter, repeated values are not filtered
 * out.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import com.obnonia.androidapp.sync.SettingsSyncRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class NewsletterOptInPresenter extends OptInOutBasePresenter {
    public NewsletterOptInPresenter(OptInOutView view) {
        super(view);
    }

    /**
     * Each update runs on the io scheduler; a null value throws before the repository is called.
     */
    private static final CompletableSource updateNewsletterSubscription(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SettingsSyncRepository.INSTANCE.updateNewsletterSubscription(it).subscribeOn(Schedulers.io());
    }

    @Override
    public void start() {
        // flatMapCompletable subscribes to each update as it arrives, so updates from quick
        // toggles can overlap and finish in any order.
        Completable subscriptionUpdates = ((OptInOutView) this.getView()).switchToggle().skipInitialValue().flatMapCompletable(NewsletterOptInPresenter::updateNewsletterSubscription);
        // The message text only labels a null-check failure and does not affect behaviour.
        Intrinsics.checkNotNullExpressionValue(subscriptionUpdates, "view.switchToggle()\n    " +
                "            .skipInitialValue()\n                .flatMapCompletable {\n    " +
                "                IGUsers.updateNewsletterSubscription(it)\n                 " +
                "       .subscribeOn(Schedulers.io())\n                }");
        // Any failed update ends the whole subscription, so later toggles send nothing.
        this.addToStopDisposables(SubscribersKt.subscribeBy(subscriptionUpdates, NewsletterOptInErrorHandler.instance, () -> Unit.INSTANCE));
    }
}
