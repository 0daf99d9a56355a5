package com.obnonia.androidapp.tag.account.login;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The e-mail sign-in screen as LoginPresenter drives it.
 */
public interface LoginView extends BaseView {

    /**
     * Emits the entered e-mail and password on each submit.
     */
    Observable<LoginFormData> submitForm();

    Observable<Unit> resendConfirmationEmail();

    void showEmailError(int message);

    void showPasswordError(int message);

    void showMessage(int message);

    void showEmailNotVerifiedError();

    void showResendConfirmationSuccess();

    void finish();
}
