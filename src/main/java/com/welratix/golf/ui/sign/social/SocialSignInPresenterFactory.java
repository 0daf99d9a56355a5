/*
 * Builds SocialSignInPresenter instances from a view and a completed flag. The sign-in use case,
 * legal configuration and analytics objects are taken from providers on each create call, not at
 * construction.
 */
package com.welratix.golf.ui.sign.social;

import com.obnonia.androidapp.application.Analytics;

import app.domain.account.user.SignInFromGoogleUseCase;
import app.legal.GetLegalConfiguration;

import javax.inject.Provider;

public final class SocialSignInPresenterFactory
        implements SocialSignInPresenter.PresenterFactory {
    private final Provider<SignInFromGoogleUseCase> authRepositoryProvider;
    private final Provider<GetLegalConfiguration> tokenStoreProvider;
    private final Provider<Analytics> analyticsProvider;

    public SocialSignInPresenterFactory(
            Provider<SignInFromGoogleUseCase> repositoryProvider,
            Provider<GetLegalConfiguration> storeProvider,
            Provider<Analytics> analyticsProvider) {
        this.authRepositoryProvider = repositoryProvider;
        this.tokenStoreProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call asks all three providers, so the presenter gets whatever instances they supply at
     * that moment; the result is typed as BaseSocialSignInPresenter.
     */
    @Override
    public BaseSocialSignInPresenter create(SocialSignInView view,
            boolean completed) {
        return new SocialSignInPresenter(view, completed, authRepositoryProvider.get(),
                tokenStoreProvider.get(), analyticsProvider.get());
    }
}
