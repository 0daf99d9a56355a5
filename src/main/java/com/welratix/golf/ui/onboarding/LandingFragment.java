/*
 * Landing screen fragment that gets its presenter from an injected factory and turns the
 * presenter's navigation requests into NavController moves. navigateToCompanionSignIn copies four
 * fields of the shared account into the companion action, while navigateToSocialSignIn always
 * sends fromCompanion as false.
 */
package com.welratix.golf.ui.onboarding;

import androidx.navigation.fragment.FragmentKt;

import account.SsoSharedAccount;

public final class LandingFragment extends HiltBaseFragment<LandingPresenterBase, LandingView> implements LandingView {
    /**
     * LandingFragmentModule sets this during attach. createPresenter() reads it, so
     * injection must run first.
     */
    public LandingPresenter.LandingPresenterFactory presenterFactory;

    public LandingFragment() {
        super(0);
    }

    @Override
    public LandingPresenterBase createPresenter() {
        // The fragment passes itself as the view, so the presenter's navigation calls come back to
        // the two methods below.
        return getPresenterFactory().create(this);
    }

    public final LandingPresenter.LandingPresenterFactory getPresenterFactory() {
        return this.presenterFactory;
    }

    @Override
    public void navigateToCompanionSignIn(SsoSharedAccount ssoSharedAccount) {
        FragmentKt.findNavController(this).navigate(LandingDirections.factory.companionSignInAction(ssoSharedAccount.getFirstName(), ssoSharedAccount.getToken(), ssoSharedAccount.getClientId(), ssoSharedAccount.getEmail()));
    }

    @Override
    public void navigateToSocialSignIn() {
        // Mask 1 makes the factory ignore the false passed here and use its default, which is also
        // false.
        FragmentKt.findNavController(this).navigate(LandingDirections.LandingDirectionsFactory.socialSignInAction$default(LandingDirections.factory, false, 1, null));
    }
}
