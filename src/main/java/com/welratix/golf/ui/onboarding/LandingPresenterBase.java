/*
 * Abstract presenter type bound to LandingView, which lets the factory return any landing
 * presenter.
 */
package com.welratix.golf.ui.onboarding;

import com.welratix.shared.core.BasePresenter;

public abstract class LandingPresenterBase extends BasePresenter<LandingView> {
    public LandingPresenterBase(LandingView landingView) {
        super(landingView);
    }
}
