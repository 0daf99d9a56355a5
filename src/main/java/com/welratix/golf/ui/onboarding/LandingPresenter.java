/*
 * Presenter for the landing screen that decides which sign-in flow to open. On start it subscribes
 * to the shared-account source and adds the subscription to the base presenter's stop disposables,
 * so the subscription's lifetime follows that collection. Each emission then sends the view to
 * either companion or social sign-in, according to whether an account is present.
 */
package com.welratix.golf.ui.onboarding;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import app.util.time.Optional2;
import account.SsoAccountUseCase;
import account.SsoSharedAccount;

public final class LandingPresenter extends LandingPresenterBase {
    /**
     * Use case whose getAccount() stream emits an optional shared account.
     */
    private final SsoAccountUseCase getSsoSharedAccount;

    @AssistedInject.Factory
    public interface LandingPresenterFactory {
        /**
         * The view is supplied by the caller at creation time; the other dependencies come from
         * the graph.
         */
        LandingPresenterBase create(LandingView landingView);
    }

    @AssistedInject
    public LandingPresenter(@Assisted LandingView landingView, SsoAccountUseCase ssoAccountUseCase) {
        super(landingView);
        this.getSsoSharedAccount = ssoAccountUseCase;
    }

    // Opens the companion sign-in when a shared account is present, the social sign-in otherwise or on error.
    private final Disposable subscribeToSsoSharedAccount() {
        return SubscribersKt.subscribeBy(this.getSsoSharedAccount.getAccount(), (Throwable it) -> {
            getView().navigateToSocialSignIn();
            return Unit.INSTANCE;
        }, (Optional2<SsoSharedAccount> ssoSharedAccount) -> {
            LandingView view = getView();
            if (ssoSharedAccount.isPresent()) {
                view.navigateToCompanionSignIn(ssoSharedAccount.get());
            } else {
                view.navigateToSocialSignIn();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void start() {
        DisposableKt.plusAssign(getStopDisposables(), subscribeToSsoSharedAccount());
    }
}
