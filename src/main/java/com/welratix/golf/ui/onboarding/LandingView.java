/*
 * View contract for the landing screen: the presenter calls one of two navigation methods.
 */
package com.welratix.golf.ui.onboarding;

import com.welratix.shared.core.BaseView;

import account.SsoSharedAccount;

public interface LandingView extends BaseView {
    void navigateToCompanionSignIn(SsoSharedAccount ssoSharedAccount);

    void navigateToSocialSignIn();
}
