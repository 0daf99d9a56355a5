package com.welratix.golf.ui.sign.companion;

import com.welratix.shared.core.BasePresenter;

/**
 * Presenter type of CompanionSignInFragment, built by CompanionSignInPresenter2.Factory.
 */
public abstract class CompanionSignInPresenter extends BasePresenter<CompanionSignInView> {
    public CompanionSignInPresenter(CompanionSignInView view) {
        super(view);
    }
}
