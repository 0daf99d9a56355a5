/*
 * Shows the companion sign-in screen and is the view its presenter drives. The presenter comes
 * from the injected presenterFactory. The screen's inputs are exposed as Rx streams of checkbox
 * changes and clicks. The presenter calls back to enable or disable submit, toggle the loading
 * indicator, navigate or finish. First name, email, client id and token are read from the fragment
 * arguments each time they are needed.
 */
package com.welratix.golf.ui.sign.companion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Sign-in with the account of the companion app found on the device (landing_to_companion_sign_in
 * hands its first name, token, client id and email).
 */
public final class CompanionSignInFragment extends CompanionSignInBaseFragment<CompanionSignInPresenter, CompanionSignInView> implements CompanionSignInView {
    /**
     * This must be assigned before createPresenter runs, since create is called on it directly.
     */
    public CompanionSignInPresenter2.Factory presenterFactory;

    public CompanionSignInFragment() {
        super(R.layout.fragment_companion_sign_in);
    }

    @Override
    public CompanionSignInPresenter createPresenter() {
        return presenterFactory.create(this);
    }

    /**
     * Returns null when the fragment has no arguments or lacks the key, so the greeting and
     * ConnectionData can carry nulls.
     */
    private String argument(String key) {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString(key) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView greeting = view.findViewById(R.id.companion_greeting);
        greeting.setText(getString(R.string.companion_sign_in_greeting, argument("firstName"), argument("email")));
    }

    @Override
    public Observable<Boolean> onAcceptTermsOfUseChange() {
        // The view is looked up again through requireView, so this stream can only be built while
        // the view exists. checkedChanges emits the box's current state on subscribe, then each
        // change.
        return RxCompoundButton.checkedChanges((CheckBox) requireView().findViewById(R.id.accept_terms_of_use));
    }

    @Override
    public Observable<Boolean> onAcceptPrivacyPolicyChange() {
        return RxCompoundButton.checkedChanges((CheckBox) requireView().findViewById(R.id.accept_privacy_policy));
    }

    @Override
    public Observable<Unit> onMoreOptionsClicked() {
        return RxView.clicks(requireView().findViewById(R.id.companion_more_options));
    }

    @Override
    public Observable<ConnectionData> onSubmit() {
        // Each click maps to a new ConnectionData, with clientId and token read from the arguments
        // at that moment.
        return RxView.clicks(requireView().findViewById(R.id.companion_submit))
                .map(it -> new ConnectionData(argument("clientId"), argument("token")));
    }

    @Override
    public void enableSignIn() {
        requireView().findViewById(R.id.companion_submit).setEnabled(true);
    }

    @Override
    public void disableSignIn() {
        requireView().findViewById(R.id.companion_submit).setEnabled(false);
    }

    @Override
    public void showLoading() {
        ViewExtensionsKt.show(requireView().findViewById(R.id.companion_loading));
    }

    @Override
    public void hideLoading() {
        ViewExtensionsKt.gone(requireView().findViewById(R.id.companion_loading));
    }

    @Override
    public void navigateToNext() {
        // More options: the other sign-up options, in create mode.
        FragmentKt.findNavController(this).navigate(CompanionSignInDirections.Companion.toSignUpOptions(true));
    }

    @Override
    public void navigateToMain() {
        // The exchange failed: back to the main sign-in screen.
        FragmentKt.findNavController(this).navigate(CompanionSignInDirections.Companion.toSignUpOptions(false));
    }

    @Override
    public void finish() {
        // getActivity is null when the fragment is detached, and then nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            // Back to the launcher (StartActivity), which routes the signed-in user on.
            Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // Carries the data URI of the intent that started this activity over to the launcher.
            // It then finishes this activity so it does not stay behind on the back stack.
            startActivity(launcher.setData(activity.getIntent().getData()));
            activity.finish();
        }
    }
}
