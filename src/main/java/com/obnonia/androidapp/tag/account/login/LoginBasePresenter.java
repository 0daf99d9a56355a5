package com.obnonia.androidapp.tag.account.login;

import com.welratix.shared.core.BasePresenter;

/**
 * Presenter type of the e-mail sign-in screen.
 */
public abstract class LoginBasePresenter extends BasePresenter<LoginView> {
    public LoginBasePresenter(LoginView view) {
        super(view);
    }
}
