/*
 * Drives the complete-account form. Construction loads the incomplete user on an IO thread, shows
 * it on the main thread, and keeps that subscription until destroy. start wires the view's create
 * clicks through tracking, the update use case and result handling, and keeps that subscription
 * only until stop, so start must run again after each stop. Success finishes the view, and failed
 * saves become Error results whose messages are shown.
 */
package com.obnonia.androidapp.tag.account.complete;

import kotlin.Unit;

import com.obnonia.androidapp.application.Analytics;

import app.domain.account.user.IncompleteUser;
import app.domain.account.user.UpdateUserCompletionUseCase;
import app.domain.account.user.UserCompletion;
import app.domain.account.user.UserProfileUseCase;
import app.geo.RxExtensions;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompleteAccountPresenter extends BaseCompleteAccountPresenter {

    private final UpdateUserCompletionUseCase updateUser;

    public CompleteAccountPresenter(
        CompleteAccountView view,
        UpdateUserCompletionUseCase updateUser,
        UserProfileUseCase getIncompleteUser) {
        super(view);
        this.updateUser = updateUser;
        // Loading begins in the constructor rather than in start, and the subscription is released
        // with the destroy disposables.
        Single<IncompleteUser> incompleteUserSingle = getIncompleteUser.observeIncompleteUser()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        addToDestroyDisposables(
            SubscribersKt.subscribeBy(
                incompleteUserSingle,
                IncompleteUserErrorHandler.INSTANCE,
                new IncompleteUserConsumer(view)
            )
        );
    }

    // Arguments flagged in the mask fall back to the default use cases.
    public CompleteAccountPresenter(
        CompleteAccountView view,
        UpdateUserCompletionUseCase updateUser,
        UserProfileUseCase getIncompleteUser,
        int mask,
        DefaultConstructorMarker marker) {
        // Bit 2 replaces updateUser and bit 4 replaces getIncompleteUser with fresh defaults,
        // while the view is always passed through; with mask 6, only the given view is kept.
        this(
            view,
            (mask & 2) != 0 ? CompleteAccountDefaultsKt.defaultUpdateUser() : updateUser,
            (mask & 4) != 0 ? CompleteAccountDefaultsKt.defaultGetIncompleteUser() : getIncompleteUser
        );
    }

    //region Handlers
    private static io.reactivex.SingleSource<CompleteResult> submitForm(CompleteAccountPresenter presenter, FormData formData) {
        // Saves the form fields as a user completion with its last two values null, then maps
        // completion to the Success singleton. Any error is logged and turned into an Error
        // result, so the click stream keeps running after a failed save.
        return presenter.updateUser.updateUserCompletion(new UserCompletion(
                formData.getFirstName(),
                formData.getLastName(),
                formData.getGender(),
                formData.getCountry(),
                formData.getBirthDate(),
                formData.getHcp(),
                null,
                null
            ))
            .andThen(Single.<CompleteResult>just(CompleteResult.Success.INSTANCE))
            .doOnError(error -> logSignUpError(error))
            .onErrorReturn(error -> toErrorResult(error));
    }

    private static void logSignUpError(Throwable error) {
        timber.log.Timber.e(error, "sign up failed");
    }

    private static CompleteResult toErrorResult(Throwable error) {
        return new CompleteResult.Error(error.getMessage());
    }

    private static void trackSubmit(CompleteAccountPresenter presenter, FormData formData) {
        // Runs before the save; a known login method records the onboarding event, otherwise the
        // generic profile-submitted event is recorded.
        Analytics.LoginMethod loginMethod = presenter.getView().getLoginMethod();
        if (loginMethod != null) {
            Analytics.INSTANCE.trackOnBoardingCompleteProfileSubmitted(loginMethod);
        } else {
            Analytics.INSTANCE.trackCompleteProfileSubmitted();
        }
    }

    private static void trackSuccess(CompleteAccountPresenter presenter, CompleteResult result) {
        // Records onboarding completion only for a success with a known login method; errors and
        // null methods record nothing.
        if (result == CompleteResult.Success.INSTANCE) {
            Analytics.LoginMethod loginMethod = presenter.getView().getLoginMethod();
            if (loginMethod != null) {
                Analytics.INSTANCE.trackOnBoardingCompleted(loginMethod);
            }
        }
    }
    //endregion

    @Override
    public void start() {
        // Clicks are debounced and the work moves to an IO thread. switchMapSingle drops a pending
        // save when a newer click arrives, and results return to the main thread for the view.
        Observable<CompleteResult> observable = RxExtensions
            .debounceOnMainDefault(getView().createClicked(), 0L, 1, null)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext(formData -> trackSubmit(this, (FormData) formData))
            .switchMapSingle(formData -> submitForm(this, (FormData) formData))
            .doOnNext(result -> trackSuccess(this, (CompleteResult) result))
            .observeOn(AndroidSchedulers.mainThread());
        class ErrorObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            ErrorObserver() {
                super(1);
            }

            /**
             * Reached only for errors that end the stream, such as from tracking or the click
             * source, because save failures arrive as Error results; a null message shows nothing.
             */
            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                String message = it.getMessage();
                if (message != null) {
                    CompleteAccountPresenter.this.getView().showError(message);
                }
            }

            @Override
            public Object invoke(Object o) {
                onError((Throwable) o);
                return kotlin.Unit.INSTANCE;
            }
        };
        class ResultObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            ResultObserver() {
                super(1);
            }

            public final void onResult(CompleteResult result) {
                // Success finishes the view, and an Error with a null message is ignored with no
                // feedback.
                if (Intrinsics.areEqual(result, CompleteResult.Success.INSTANCE)) {
                    CompleteAccountPresenter.this.getView().finish();
                }
                else if (result instanceof CompleteResult.Error) {
                    String message = ((CompleteResult.Error) result).getMessage();
                    if (message != null) {
                        CompleteAccountPresenter.this.getView().showError(message);
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((CompleteResult) o);
                return kotlin.Unit.INSTANCE;
            }
        };
        // Tied to the stop disposables, so clicks are no longer handled after stop; the completion
        // callback does nothing.
        addToStopDisposables(
            SubscribersKt.subscribeBy(observable, new ErrorObserver(), () -> Unit.INSTANCE, new ResultObserver())
        );
    }
}
