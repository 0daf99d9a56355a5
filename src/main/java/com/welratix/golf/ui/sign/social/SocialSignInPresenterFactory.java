package com.welratix.golf.ui.sign.social;

import com.obnonia.androidapp.application.Analytics;

import app.domain.account.user.SignInFromGoogleUseCase;
import app.legal.GetLegalConfiguration;

import h.a.a;

/**
 * Creates a SocialSignInPresenter on each call. The first field supplies the
 * SignInFromGoogleUseCase and the second the GetLegalConfiguration.
 */
public final class SocialSignInPresenterFactory
        implements SocialSignInPresenter.PresenterFactory {
    private final a<SignInFromGoogleUseCase> authRepositoryProvider;
    private final a<GetLegalConfiguration> tokenStoreProvider;
    private final a<Analytics> analyticsProvider;

    public SocialSignInPresenterFactory(
            a<SignInFromGoogleUseCase> repositoryProvider,
            a<GetLegalConfiguration> storeProvider,
            a<Analytics> analyticsProvider) {
        this.authRepositoryProvider = repositoryProvider;
        this.tokenStoreProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * All three providers are queried again on every call, so each presenter receives whatever
     * instances the providers return at that moment.
     */
    @Override
    public BaseSocialSignInPresenter create(SocialSignInView view,
            boolean completed) {
        return new SocialSignInPresenter(view, completed, authRepositoryProvider.get(),
                tokenStoreProvider.get(), analyticsProvider.get());
    }
}
