/*
 * Factory implementation that builds a LandingPresenter from a view supplied by the caller and a
 * use case taken from the provider.
 */
package com.welratix.golf.ui.onboarding;

import javax.inject.Provider;

import account.SsoAccountUseCase;

public final class LandingPresenterFactoryImpl implements LandingPresenter.LandingPresenterFactory {

    private final Provider<SsoAccountUseCase> ssoSharedAccountProvider;

    public LandingPresenterFactoryImpl(Provider<SsoAccountUseCase> provider) {
        this.ssoSharedAccountProvider = provider;
    }

    @Override
    public LandingPresenterBase create(LandingView landingView) {
        // Calls the provider on every create, so each presenter gets whatever instance the
        // provider returns at that time.
        return new LandingPresenter(landingView, this.ssoSharedAccountProvider.get());
    }
}
