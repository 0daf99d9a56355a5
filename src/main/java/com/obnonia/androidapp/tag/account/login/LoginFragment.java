/*
 * Implements LoginView for the e-mail sign-in on a layout-presenter fragment. The presenter it
 * creates subscribes to the submit and resend-confirmation click streams and answers through the
 * show methods and finish. The fragment itself prefills the e-mail from its argument and wires the
 * forgot-password link. Form values are read from the fields at each click, and errors land on the
 * fields or in long toasts.
 */
package com.obnonia.androidapp.tag.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.jakewharton.rxbinding3.view.RxView;
import com.obnonia.androidapp.tag.StartActivity;
import com.welratix.golf.R;
import com.welratix.shared.core.LayoutPresenterFragment;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * E-mail sign-in, reached from the social sign-in screen (social_sign_in_to_login, which may hand
 * an "email" argument); its forgot-password button opens the password reset with the typed e-mail.
 */
public final class LoginFragment extends LayoutPresenterFragment<LoginBasePresenter, LoginView> implements LoginView {
    public LoginFragment() {
        super(R.layout.fragment_login);
    }

    @Override
    public LoginBasePresenter createPresenter() {
        // Mask 6: sign-in from the registration config, the confirmation resend from the remote API.
        return new LoginPresenter(this, null, null, 6, null);
    }

    /**
     * Uses requireView, so calling it before the view exists or after it is destroyed throws.
     */
    private EditText field(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the argument refills the field after recreation too.
        String email = getArguments() != null ? getArguments().getString("email") : null;
        if (email != null) {
            field(R.id.login_email).setText(email);
        }
        // Whatever is typed at click time becomes the reset screen's "email" argument.
        view.findViewById(R.id.login_forgot_password).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(LoginNavigationDirections.Companion.forgotPasswordAction(field(R.id.login_email).getText().toString())));
    }

    @Override
    public Observable<LoginFormData> submitForm() {
        // requireView runs when the presenter asks for the stream, so it must ask after the view
        // exists. Each click then snapshots both fields' current text.
        return RxView.clicks(requireView().findViewById(R.id.login_submit))
                .map(it -> new LoginFormData(field(R.id.login_email).getText().toString(), field(R.id.login_password).getText().toString()));
    }

    @Override
    public Observable<Unit> resendConfirmationEmail() {
        return RxView.clicks(requireView().findViewById(R.id.login_resend_confirmation));
    }

    @Override
    public void showEmailError(int message) {
        field(R.id.login_email).setError(getString(message));
    }

    @Override
    public void showPasswordError(int message) {
        field(R.id.login_password).setError(getString(message));
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmailNotVerifiedError() {
        field(R.id.login_email).setError(getString(R.string.sign_in_email_not_verified));
        // Shows the button whose clicks feed resendConfirmationEmail.
        requireView().findViewById(R.id.login_resend_confirmation).setVisibility(View.VISIBLE);
    }

    @Override
    public void showResendConfirmationSuccess() {
        showMessage(R.string.sign_in_resend_confirmation_email_success);
    }

    @Override
    public void finish() {
        // Null once the fragment is detached; then nothing is started or finished.
        Activity activity = getActivity();
        if (activity != null) {
            // Back to the start, which routes the signed-in user on.
            startActivity(new Intent(activity, StartActivity.class).setData(activity.getIntent().getData()));
            // Finishing after the start takes the sign-in off the back stack. The data of the
            // intent that opened this activity is carried over to StartActivity.
            activity.finish();
        }
    }
}
