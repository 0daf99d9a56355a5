/*
 * Stores a presenter factory in the presenterFactory field of the given SocialSignInFragment.
 */
package com.welratix.golf.ui.sign.social;

public final class SocialSignInFragmentInjector {
    public static void setPresenterFactory(SocialSignInFragment obj,
            SocialSignInPresenter.PresenterFactory presenterFactory) {
        obj.presenterFactory = presenterFactory;
    }
}
