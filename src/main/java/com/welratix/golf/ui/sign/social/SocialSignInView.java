package com.welratix.golf.ui.sign.social;

import com.welratix.shared.core.BaseView;

import g.a.o;

/**
 * The observe methods expose user actions and sign-in results as streams. The other methods are UI
 * commands.
 */
public interface SocialSignInView extends BaseView {
    o<kotlin.Unit> observeLoginClicks();

    o<SignInState> observeSignInResults();

    o<kotlin.Unit> observeGoogleClicks();

    o<kotlin.Unit> observeCreateAccountClicks();

    o<kotlin.Unit> observeBackClicks();

    void showSignInError();

    void showProgress();

    void showGoogleSignIn();

    void showErrorMessage(int stringRes);

    void showDialog();

    void hideProgress();

    void finish();

    void dismissDialog();

    void navigateToLogin();

    void navigateToCompletion();

    abstract void hideKeyboard();
}
