/*
 * Builds a CompanionSignInPresenter2 for a given view. On each create call it takes the sign-in
 * use case and Analytics from their providers, so each presenter gets whatever instance the
 * providers return at that moment.
 */
package com.welratix.golf.ui.sign.companion;

import com.obnonia.androidapp.application.Analytics;

import app.domain.account.user.FetchUserFromSourceClientUseCase;

import javax.inject.Provider;

public final class PresenterFactory implements CompanionSignInPresenter2.Factory {
   private final Provider<FetchUserFromSourceClientUseCase> signInWithExchangeTokenProvider;
   private final Provider<Analytics> analyticsProvider;

   public PresenterFactory(Provider<FetchUserFromSourceClientUseCase> signInWithExchangeTokenProvider, Provider<Analytics> analyticsProvider) {
      this.signInWithExchangeTokenProvider = signInWithExchangeTokenProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public CompanionSignInPresenter create(CompanionSignInView view) {
      // Returned as the base CompanionSignInPresenter type that the Factory interface declares.
      return new CompanionSignInPresenter2(view, this.signInWithExchangeTokenProvider.get(), this.analyticsProvider.get());
   }
}
