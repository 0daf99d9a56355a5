/*
 * Turns the view's approve and reject choices into newsletter subscription updates. Each debounced
 * choice is sent to the use case on the IO scheduler. On completion the view navigates on; on
 * failure the view shows the error. The subscription is tied to the stop lifecycle, so start must
 * run again after a stop to resume listening.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import kotlin.Unit;

import app.geo.RxExtensions;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsletterPresenter extends BaseNewsletterPresenter {
    private final UpdateNewsletterSubscriptionUseCase signUpToNewsletter;

    public NewsletterPresenter(
            NewsletterSignupView view, UpdateNewsletterSubscriptionUseCase signUpToNewsletter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(signUpToNewsletter, "signUpToNewsletter");
        this.signUpToNewsletter = signUpToNewsletter;
    }

    // Default-argument constructor: bit 2 of the mask selects the default use case
    public NewsletterPresenter(
            NewsletterSignupView view, UpdateNewsletterSubscriptionUseCase signUpToNewsletter, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Mask value 2, as passed by the fragment, ignores the given use case and builds the
        // default from NewsletterDependencies.
        this(view, (defaultsMask & 2) != 0 ? NewsletterDependencies.defaultSignUpUseCase() : signUpToNewsletter);
    }

    @Override
    public void start() {
        // Debounces the stream of button choices with the helper's default settings, so rapid
        // repeat taps collapse into one request.
        Observable<Boolean> choices = RxExtensions.debounceOnMainDefault(this.getView().newsletterSubscriptionChoice(), 0L, 1, null);
        // Each choice is routed to the IO scheduler before the use case runs, and its result is
        // observed back on the main thread so the view callbacks touch the UI safely.
        Completable subscription = choices.observeOn(Schedulers.io())
                .flatMapCompletable(it -> this.signUpToNewsletter.updateNewsletterSubscription(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> this.getView().navigateNext())
                        .doOnError(error -> this.getView().handleError(error))
                        .onErrorComplete());
        // Errors that reach this point are only logged; completion does nothing.
        Disposable disposable = SubscribersKt.subscribeBy(subscription, SubscribeErrorLogger.INSTANCE, () -> Unit.INSTANCE);
        // Disposed on stop, so the clicks stop being observed when the screen stops.
        this.addToStopDisposables(disposable);
    }

}
