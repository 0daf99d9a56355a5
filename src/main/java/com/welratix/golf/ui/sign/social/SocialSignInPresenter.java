/*
 * Drives the social sign-in screen through SocialSignInView. It chooses the initial layout mode at
 * construction, then start subscribes to every button click and to the Google sign-in results,
 * collecting each subscription in the stop disposables. A Google click shows loading and starts
 * sign-in in the view. A successful Google result is combined with the legal configuration into a
 * request, sent on the io scheduler, and its outcome is mapped to SUCCESS, SUCCESS_NEED_COMPLETION
 * or ERROR. That outcome is handled on the main thread by finishing, opening completion or showing
 * an error.
 */
package com.welratix.golf.ui.sign.social;

import com.app.golf.domain.account.user.AccountNotCompleteError;
import app.domain.account.user.SignInFromGoogleUseCase;
import result.DomainException;
import app.legal.GetLegalConfiguration;
import app.geo.RxExtensions;
import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.welratix.golf.R;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import timber.log.Timber;

public final class SocialSignInPresenter extends BaseSocialSignInPresenter {
  private final boolean startInCreateMode;
  private final SignInFromGoogleUseCase signInFromGoogle;
  private final GetLegalConfiguration getLegalsConfig;
  private final Analytics analytics;

  @AssistedInject
  public SocialSignInPresenter(
      @Assisted SocialSignInView view,
      @Assisted boolean startInCreateMode,
      SignInFromGoogleUseCase signInFromGoogle,
      GetLegalConfiguration getLegalsConfig,
      Analytics analytics) {
    super(view);
    this.startInCreateMode = startInCreateMode;
    this.signInFromGoogle = signInFromGoogle;
    this.getLegalsConfig = getLegalsConfig;
    this.analytics = analytics;
    // A China build takes precedence: create mode is not applied there even if requested.
    if (ChinaBuildInfo.isChinaBuild()) {
      view.initForChina();
    } else if (startInCreateMode) {
      view.showCreateMode();
    }

  }

  @Override
  public void start() {
    this.analytics.trackLoginStart();
    // Each subscription joins the stop disposables, so they all share its lifetime; start must run
    // after the view exists, because the click observables read its binding.
    DisposableKt.plusAssign(this.getStopDisposables(), this.observeMoreOptionsClicks());
    DisposableKt.plusAssign(this.getStopDisposables(), this.observeLoginClicks());
    DisposableKt.plusAssign(this.getStopDisposables(), this.observeCreateAccountClicks());
    DisposableKt.plusAssign(this.getStopDisposables(), this.observeGoogleSignInClicks());
    DisposableKt.plusAssign(this.getStopDisposables(), this.observeGoogleSignInResults());
  }

  private final Disposable observeCreateAccountClicks() {
    // Kotlin default-argument bridge: mask 1 uses the default debounce delay
    Observable<Unit> clicks = RxExtensions.throttleFirstOnMainDefault(this.getView().observeCreateAccountClicks(), 0L, 1, null)
        .doOnNext(it -> Analytics.Companion.trackOnBoardingSignUpClicked());
    return SubscribersKt.subscribeBy(clicks, CreateAccountErrorLogger.INSTANCE, () -> Unit.INSTANCE, it -> {
      SocialSignInPresenter.this.getView().navigateToCreateAccount();
      return Unit.INSTANCE;
    });
  }

  private final Disposable observeGoogleSignInClicks() {
    Observable<Unit> clicks = RxExtensions.throttleFirstOnMainDefault(this.getView().observeGoogleClicks(), 0L, 1, null)
        .doOnNext(it -> Analytics.Companion.trackOnBoardingGoogleSignInClicked());
    return SubscribersKt.subscribeBy(clicks, GoogleClickErrorLogger.INSTANCE, () -> Unit.INSTANCE, it -> {
      SocialSignInView view = SocialSignInPresenter.this.getView();
      // Loading is shown before sign-in starts; observeGoogleSignInResults is responsible for
      // hiding it again.
      view.showLoading();
      view.startGoogleSignIn();
      return Unit.INSTANCE;
    });
  }

  private final Disposable observeLoginClicks() {
    Observable<Unit> clicks = RxExtensions.throttleFirstOnMainDefault(this.getView().observeLoginClicks(), 0L, 1, null)
        .doOnNext(it -> Analytics.Companion.trackOnBoardingSignInClicked());
    return SubscribersKt.subscribeBy(clicks, LoginClickErrorLogger.INSTANCE, () -> Unit.INSTANCE, it -> {
      SocialSignInPresenter.this.getView().navigateToSignIn();
      return Unit.INSTANCE;
    });
  }

  private final Disposable observeMoreOptionsClicks() {
    // More options throttles with an explicit 1000 ms window instead of the default used by the
    // other buttons.
    Observable<Unit> clicks = RxExtensions.throttleFirstOnMain(this.getView().observeMoreOptionsClicks(), 1000L)
        .doOnNext(it -> Analytics.Companion.trackOnBoardingSignInMoreOptionsClicked());
    return SubscribersKt.subscribeBy(clicks, MoreOptionsErrorLogger.INSTANCE, () -> Unit.INSTANCE, it -> {
      SocialSignInPresenter.this.getView().showOptions();
      return Unit.INSTANCE;
    });
  }

  private final Disposable observeGoogleSignInResults() {
    Observable<GoogleSignInResult> results = this.getView().observeSignInResults().doOnNext(result -> {
      // Error and Cancel end the attempt here, because the Success filter below drops them;
      // Success keeps loading visible until the server call finishes.
      if (GoogleSignInResult.Error.INSTANCE.equals(result)) {
        SocialSignInView view = SocialSignInPresenter.this.getView();
        view.hideLoading();
        view.showErrorMessage(R.string.create_google_sign_in_error);
      } else if (GoogleSignInResult.Cancel.INSTANCE.equals(result)) {
        SocialSignInPresenter.this.getView().hideLoading();
      } else if (result instanceof GoogleSignInResult.Success) {
        // Nothing to do
      }
    });
    Observable<SignInResult> signInResults = results.ofType(GoogleSignInResult.Success.class)
        .observeOn(Schedulers.io())
        .flatMapSingle(credentials -> SocialSignInPresenter.this.getLegalsConfig.execute()
            .map(legalsConfig -> SignInRequestMapper.create(credentials, legalsConfig))
            .flatMap(request -> SocialSignInPresenter.this.signInFromGoogle.signInFromGoogle(request)
                .andThen(Single.just(SignInResult.SUCCESS)))
            .doOnError(error -> Timber.e(error, "Sign in with Google failed"))
            .onErrorReturn(throwable -> throwable instanceof DomainException && ((DomainException) throwable).getError() instanceof AccountNotCompleteError ? SignInResult.SUCCESS_NEED_COMPLETION : SignInResult.ERROR))
        .doOnNext(result -> {
          if (result == SignInResult.SUCCESS || result == SignInResult.SUCCESS_NEED_COMPLETION) {
            Analytics.Companion.trackOnBoardingCompleted(Analytics.LoginMethod.GOOGLE);
          }
        })
        .observeOn(AndroidSchedulers.mainThread());
    // GoogleSignInErrorLogger only runs if the outer stream itself errors, because per-attempt
    // failures have already become ERROR.
    return SubscribersKt.subscribeBy(signInResults, GoogleSignInErrorLogger.INSTANCE, () -> Unit.INSTANCE, (SignInResult result) -> {
      SocialSignInView view = SocialSignInPresenter.this.getView();
      view.hideLoading();
      switch (result) {
        case SUCCESS:
          view.finish();
          break;
        case SUCCESS_NEED_COMPLETION:
          view.navigateToCompletion();
          break;
        case ERROR:
          view.showErrorMessage(R.string.create_google_sign_in_error);
          break;
        default:
          break;
      }
      return Unit.INSTANCE;
    });
  }

  @AssistedInject.Factory
  public interface PresenterFactory {
    /**
     * Assisted injection: the caller passes the view and the create-mode flag, and the other
     * constructor dependencies are injected.
     */
    BaseSocialSignInPresenter create(SocialSignInView view, boolean startInCreateMode);
  }
}
