package com.welratix.golf.ui.sign.social;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

/**
 * The observe methods expose user actions and sign-in results as streams. The other methods are UI
 * commands.
 */
public interface SocialSignInView extends BaseView {
    Observable<kotlin.Unit> observeLoginClicks();

    Observable<SignInState> observeSignInResults();

    Observable<kotlin.Unit> observeGoogleClicks();

    Observable<kotlin.Unit> observeCreateAccountClicks();

    Observable<kotlin.Unit> observeBackClicks();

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
