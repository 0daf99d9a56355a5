/*
 * Contract between the sign-in screen and its presenter. The view exposes click streams and Google
 * sign-in results as Observables. It takes commands to show errors, loading and option modes,
 * start Google sign-in, navigate or finish.
 */
package com.welratix.golf.ui.sign.social;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

public interface SocialSignInView extends BaseView {
    Observable<kotlin.Unit> observeLoginClicks();

    Observable<GoogleSignInResult> observeSignInResults();

    Observable<kotlin.Unit> observeGoogleClicks();

    Observable<kotlin.Unit> observeCreateAccountClicks();

    Observable<kotlin.Unit> observeMoreOptionsClicks();

    void showErrorMessage(int stringRes);

    void showOptions();

    void showCreateMode();

    void initForChina();

    void showLoading();

    void hideLoading();

    void startGoogleSignIn();

    void finish();

    void navigateToSignIn();

    void navigateToCreateAccount();

    void navigateToCompletion();
}
