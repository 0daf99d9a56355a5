/*
 * Renders the social sign-in screen and acts as the view for SocialSignInPresenter: it exposes
 * button clicks as Rx observables, and navigation, loading and MotionLayout changes as methods the
 * presenter calls. Google sign-in runs as follows. The presenter calls startGoogleSignIn, which
 * asks GoogleSignInManager to launch through an activity-result launcher and keeps the handler it
 * returns. The launcher's callback passes the activity result to that handler. The handler's
 * error, cancel or success callback then pushes a GoogleSignInResult into a PublishSubject, which
 * the presenter observes. GoogleSignInManager is created in onAttach, so sign-in can only start
 * after the fragment is attached.
 */
package com.welratix.golf.ui.sign.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import app.resources.ui.FontsKt;
import app.resources.ui.SnackbarUtilsKt;
import app.resources.ui.ToolbarNavigationKt;
import com.obnonia.androidapp.databinding.FragmentSignInSocialBinding;
import app.ui.binding.LoadingBinding;
import com.obnonia.androidapp.tag.StartActivity;
import com.jakewharton.rxbinding3.view.RxView;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ClickableTextUtil;
import com.welratix.golf.ui.common.util.FragmentViewScopedPropertyKt;
import com.welratix.golf.ui.common.util.TextWithClickAction;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;

import io.reactivex.subjects.PublishSubject;

import kotlin.properties.ReadOnlyProperty;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class SocialSignInFragment extends HiltSocialSignInFragment implements SocialSignInView {
    /**
     * Navigation args are parsed lazily on first getArgs call; ArgumentsLoader makes that throw if
     * the fragment was given no arguments.
     */
    private final NavArgsLazy<SocialSignInFragmentArgs> navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SocialSignInFragmentArgs.class), new ArgumentsLoader(this));
    public SocialSignInPresenter.PresenterFactory presenterFactory;
    private final ReadOnlyProperty bindingDelegate;
    /**
     * Registered in the constructor because AndroidX only lets a fragment register for activity
     * results before it is created.
     */
    private final ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Set by each startGoogleSignIn call; the launcher callback forwards results to it and drops
     * them while it is still null.
     */
    private GoogleSignInManager.SignInHandler googleSignInCallback;
    /**
     * A PublishSubject keeps no history, so a result emitted while the presenter is not subscribed
     * is lost.
     */
    private final PublishSubject<GoogleSignInResult> googleSignInResults;
    private GoogleSignInManager googleSignInManager;
    // Kotlin property metadata passed to the view-scoped binding delegate
    static final KProperty<Object>[] delegatedProperties;

    static {
        // The array has two slots but only slot 1 is filled; getBinding passes that handle to the
        // binding delegate.
        KProperty[] properties = new KProperty[2];
        properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SocialSignInFragment.class), "binding", "getBinding()Lcom/obnonia/androidapp/databinding/FragmentSignInSocialBinding;"));
        delegatedProperties = properties;
    }

    private final SocialSignInFragmentArgs getArgs() {
        return navArgs.getValue();
    }

    public SocialSignInFragment() {
        super(R.layout.fragment_sign_in_social);
        googleSignInResults = PublishSubject.create();
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            GoogleSignInManager.SignInHandler signInHandler = googleSignInCallback;
            if (signInHandler != null) {
                signInHandler.onActivityResult(result.getResultCode(), result.getData());
            }
        });
        SocialSignInFragment fragment = this;
        // The binding is bound lazily from requireView and scoped to the view's lifetime, so
        // getBinding and everything that uses it must run only while the view exists, or
        // requireView throws.
        bindingDelegate = FragmentViewScopedPropertyKt.viewScoped(fragment, () -> FragmentSignInSocialBinding.bind(requireView()));
    }

    private final FragmentSignInSocialBinding getBinding() {
        return (FragmentSignInSocialBinding) this.bindingDelegate.getValue(this, delegatedProperties[1]);
    }

    private final LoadingBinding getLoadingBinding() {
        LoadingBinding loadingBinding = getBinding().bindingLoading;
        return loadingBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getBinding().disclaimer;
        String string = getString(R.string.terms_of_use);
        Context context = view.getContext();
        // Turns the terms-of-use phrase inside the disclaimer into a semibold clickable span that
        // navigates to the terms screen, passing false to that action.
        ClickableTextUtil.setClickableSpans(textView, R.string.sign_in_disclaimer_terms_of_use, new TextWithClickAction[]{new TextWithClickAction(string, () -> {
            FragmentKt.findNavController(this).navigate(SocialSignInFragmentDirections.Companion.actionToTermsOfUse(false));
            return Unit.INSTANCE;
        })}, false, FontsKt.getSemiboldTypeface(context));
        // Binding the video view to this fragment's lifecycle lets it follow the fragment's start
        // and stop.
        getBinding().videoView.setLifecycleOwner(this);
    }

    @Override
    public BaseSocialSignInPresenter createPresenter() {
        // The presenter gets this view plus the fromCompanion nav arg, which becomes its
        // startInCreateMode flag.
        return this.getPresenterFactory().create(this, this.getArgs().getFromCompanion());
    }

    public final SocialSignInPresenter.PresenterFactory getPresenterFactory() {
        return this.presenterFactory;
    }

    @Override
    public void finish() {
        Activity activity = this.getActivity();
        if (activity != null) {
            // Restarts the app at StartActivity with the current activity's intent data carried
            // over, then closes this activity; when the fragment is detached nothing happens.
            this.startActivity(new Intent(activity, StartActivity.class).setData(activity.getIntent().getData()));
            activity.finish();
        }
    }

    @Override
    public Observable<Unit> observeCreateAccountClicks() {
        AppCompatButton button = this.getBinding().idSignUp;
        // Each call builds a new click observable on the current binding's button, so the
        // presenter must subscribe while the view exists.
        return RxView.clicks(button);
    }

    @Override
    public Observable<Unit> observeLoginClicks() {
        Button button = this.getBinding().idSignIn;
        return RxView.clicks(button);
    }

    @Override
    public Observable<Unit> observeMoreOptionsClicks() {
        Button button = this.getBinding().moreOptions;
        return RxView.clicks(button);
    }

    @Override
    public Observable<Unit> observeGoogleClicks() {
        AppCompatButton button = this.getBinding().googleSignIn;
        return RxView.clicks(button);
    }

    @Override
    public Observable<GoogleSignInResult> observeSignInResults() {
        return googleSignInResults;
    }

    @Override
    public void showOptions() {
        androidx.constraintlayout.motion.widget.MotionLayout motionLayout = this.getBinding().motionLayout;
        motionLayout.setTransition(R.id.show_options_transition);
        // Animates from the current state to the end of the show-options transition.
        motionLayout.transitionToEnd();
    }

    @Override
    public void navigateToSignIn() {
        FragmentKt.findNavController(this).navigate(SocialSignInFragmentDirections.Actions.actionToLogin$default(SocialSignInFragmentDirections.Companion, null, 1, null));
    }

    @Override
    public void navigateToCompletion() {
        FragmentKt.findNavController(this).navigate(SocialSignInFragmentDirections.Companion.actionToCompletion());
    }

    @Override
    public void navigateToCreateAccount() {
        FragmentKt.findNavController(this).navigate(SocialSignInFragmentDirections.Companion.actionToCreateAccount());
    }

    @Override
    public void initForChina() {
        androidx.constraintlayout.motion.widget.MotionLayout motionLayout = this.getBinding().motionLayout;
        motionLayout.setTransition(R.id.init_for_china_transition);
        // Setting progress to 1 before transitionToEnd puts the layout straight into the end state
        // of the China transition, with no visible animation.
        motionLayout.setProgress(1.0F);
        motionLayout.transitionToEnd();
    }

    @Override
    public void startGoogleSignIn() {
        ActivityResultLauncher<Intent> launcher = this.signInLauncher;
        // Assigned in onAttach; calling this before attach would dereference null.
        GoogleSignInManager manager = googleSignInManager;

        // Keeping the returned handler lets the launcher callback deliver the activity result to
        // it. Each of the three callbacks maps its outcome to one GoogleSignInResult for the
        // presenter: an exception becomes Error, a cancel becomes Cancel, and the two tokens
        // become Success.
        this.googleSignInCallback = manager.signIn(launcher, error -> {
            Timber.e(error, "Google sign-in process failed");
            googleSignInResults.onNext(GoogleSignInResult.Error.INSTANCE);
            return Unit.INSTANCE;
        }, () -> {
            Timber.d("User cancelled Google sign-in process");
            googleSignInResults.onNext(GoogleSignInResult.Cancel.INSTANCE);
            return Unit.INSTANCE;
        }, (idToken, accessToken) -> {
            Timber.d("Google sign-in process succeeded");
            googleSignInResults.onNext(new GoogleSignInResult.Success(idToken, accessToken));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showCreateMode() {
        FragmentSignInSocialBinding binding = this.getBinding();
        Toolbar toolbar = binding.toolbar;
        // Create mode shows the toolbar with default navigation, relabels the sign-up button and
        // jumps straight to the end of the options transition, so the options appear without a
        // click on more options.
        ViewExtensionsKt.show(toolbar);
        toolbar = binding.toolbar;
        ToolbarNavigationKt.configureToolbarNavigationDefaults(this, toolbar, null, 2, null);
        binding.idSignUp.setText(R.string.create_your_new_tag_heuer_id);
        androidx.constraintlayout.motion.widget.MotionLayout motionLayout = binding.motionLayout;
        motionLayout.setTransition(R.id.show_options_transition);
        motionLayout.setProgress(1.0F);
        motionLayout.transitionToEnd();
    }

    @Override
    public void showLoading() {
        FrameLayout root = this.getLoadingBinding().getRoot();
        // Loading is shown by the presenter before Google sign-in starts and hidden again on
        // error, cancel or any final sign-in result.
        ViewExtensionsKt.show(root);
    }

    @Override
    public void hideLoading() {
        FrameLayout root = this.getLoadingBinding().getRoot();
        ViewExtensionsKt.gone(root);
    }

    @Override
    public void showErrorMessage(int message) {
        String text = this.getString(message);
        // Takes a string resource id, resolves it and shows it in a snackbar.
        SnackbarUtilsKt.showSnackbar(this, text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Context applicationContext = context.getApplicationContext();
        // The application context lets the manager outlive this fragment's host activity without
        // holding a reference to it.
        this.googleSignInManager = new GoogleSignInManager(applicationContext, null, 2, null);
    }

}
