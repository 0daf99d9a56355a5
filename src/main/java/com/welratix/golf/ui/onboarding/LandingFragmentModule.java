/*
 * Member-injection helper that writes the presenter factory straight into LandingFragment's public
 * field.
 */
package com.welratix.golf.ui.onboarding;

public final class LandingFragmentModule {
    public static void injectPresenterFactory(LandingFragment fragment, LandingPresenter.LandingPresenterFactory presenterFactory) {
        fragment.presenterFactory = presenterFactory;
    }
}
