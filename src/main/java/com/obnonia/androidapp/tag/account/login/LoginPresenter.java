/*
 * Runs the e-mail and password sign-in screen through two RxJava pipelines that start() creates.
 * Form submissions are throttled and checked for empty fields. Valid input goes to the sign-in use
 * case on the io scheduler, and its outcome becomes one of the Result singletons, which is tracked
 * and then rendered on the main thread. An unverified-e-mail outcome stores the address in
 * unverifiedEmail, and the resend-confirmation pipeline later reads that address to resend the
 * mail. Both subscriptions are handed to addToStopDisposables.
 */
package com.obnonia.androidapp.tag.account.login;

import com.obnonia.androidapp.application.Analytics;
import com.welratix.golf.R;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.EmailNotVerifiedError;
import app.auth.email.AccountEmailSender;
import app.domain.account.user.SignInWithEmailUseCase;
import app.domain.account.user.WrongCredentialsError;
import result.DomainError;
import result.DomainException;
import app.geo.RxExtensions;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class LoginPresenter extends LoginBasePresenter {
  private final SignInWithEmailUseCase signIn;
  private final AccountEmailSender resendConfirmationEmail;
  /**
   * Stays null until mapSignInError sees an EmailNotVerifiedError, and is overwritten on each such
   * failure. The value is written and read on the io scheduler.
   */
  private String unverifiedEmail;

  public  LoginPresenter(LoginView view, SignInWithEmailUseCase signIn, AccountEmailSender resendConfirmationEmail){
    super(view);
    this.signIn=signIn;
    this.resendConfirmationEmail=resendConfirmationEmail;
  }
  /**
   * Bit 2 of i swaps in a new SignInWithEmailUseCase built from the registration config and bit 4
   * the remote API's account e-mail sender; i = 6 replaces both, and view is always used as
   * given.
   */
  public LoginPresenter(LoginView view, SignInWithEmailUseCase signIn, AccountEmailSender resendConfirmationEmail, int i, DefaultConstructorMarker defaultConstructorMarker) {
  this(view,(i & 2)!=0?new SignInWithEmailUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()):signIn,(i & 4)!=0?RemoteApi.INSTANCE.getAccountRemote():resendConfirmationEmail
  );
  }
  /**
   * Both WrongCredentials and Error fall through to the generic-error event, so analytics cannot
   * tell them apart.
   */
  private static final void trackSignInResult(Result result) {
    if (Intrinsics.areEqual(result, Result.Success.INSTANCE)) {
      Analytics.INSTANCE.trackOnBoardingCompleted(Analytics.LoginMethod.EMAIL_PASSWORD);
    } else if (Intrinsics.areEqual(result, Result.EmailNotVerified.INSTANCE)) {
      Analytics.INSTANCE.trackSignInUnverifiedEmailError();
    } else {
      Analytics.INSTANCE.trackSignInGenericError();
    }
  }


  /**
   * The e-mail is checked first, so if both fields are empty only the e-mail error appears. Only
   * length 0 counts as missing, so a value made only of spaces passes.
   */
  private final boolean validateForm(String email, String password) {
    if (email.length() == 0) {
      getView().showEmailError(R.string.missing_mail);
      return false;
    }

    if (password.length() == 0) {
      getView().showPasswordError(R.string.missing_password);
      return false;
    }

    return true;
  }

  /**
   * Clicks are throttled to one per 350 ms. The work then moves to io for the network call and
   * back to the main thread before the view is touched.
   */
  private final Disposable observeResendClicks() {
    Observable clicks = RxExtensions.throttleFirstOnMain(((LoginView)getView()).resendConfirmationEmail(), 350L).observeOn(Schedulers.io()).doOnEach((notification) -> {
      trackResendClicked(notification);
    }).map((unit) -> {
      return resolveUnverifiedEmail(this,unit);
    }).flatMap((email) -> {
      return resendConfirmationEmail2(this,email);
    }).observeOn(AndroidSchedulers.mainThread());
   Function1 onSuccess = new Function1(){
      public final void invoke(Boolean isSuccess) {
        LoginView view;
        // True comes from the andThen(just(true)) branch of resendConfirmationEmail2, and false
        // from its error fallback.
        if (isSuccess) {
          view = ((LoginPresenter) LoginPresenter.this).getView();
          view.showResendConfirmationSuccess();
        } else {
          view = ((LoginPresenter) LoginPresenter.this).getView();
          int message = R.string.sign_in_resend_confirmation_email_error;
          view.showMessage(message);
        }

      }

      public Object invoke(Object value) {
        this.invoke((Boolean)value);
        return Unit.INSTANCE;
      }
    };
    Disposable result = SubscribersKt.subscribeBy(clicks, (Function1)ResendFailedLogger.INSTANCE, () -> Unit.INSTANCE, onSuccess);
    return result;
  }

  private static final void trackResendClicked(Notification it) {
    Analytics.INSTANCE.trackOnboardingResendConfirmationEmailClicked();
  }

  /**
   * Throws IllegalStateException if no unverified address has been stored yet. That error ends the
   * resend stream through ResendFailedLogger, so later clicks are no longer handled.
   */
  private static final String resolveUnverifiedEmail(LoginPresenter presenter, Unit it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    String email = presenter.unverifiedEmail;
    if (email == null) {
      throw new IllegalStateException();
    } else {
      return email;
    }
  }

  /**
   * The completable is turned into a single true. Any failure is logged together with the address
   * and then replaced by false, so a failed resend does not end the click stream.
   */
  private static final ObservableSource resendConfirmationEmail2(LoginPresenter presenter, String email) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(email, "email");
    return presenter.resendConfirmationEmail.resendConfirmationEmail(email).andThen(Observable.just(true)).doOnError((e) -> {
      logResendError(email,e);
    }).onErrorResumeNext((ObservableSource)Observable.just(false));
  }

  private static final void logResendError(String email, Throwable e) {
    Intrinsics.checkNotNullParameter(email, "$email");
    Timber.e(e, "resendConfirmationEmail for " + email + " failed");
  }

  /**
   * Always emits the Triple, even for invalid input, so attemptSignIn can decide what to do.
   * Because this map runs before observeOn(io), the view calls inside validateForm happen on the
   * thread that emits the submission.
   */
  private static final Triple validateCredentials(LoginPresenter presenter, LoginFormData form) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(form, "$dstr$email$password");
    String email = form.component1();
    String password = form.component2();
    return new Triple(presenter.validateForm(email, password), email, password);
  }

  /**
   * Invalid input gives Maybe.empty, so nothing reaches analytics or the result handler beyond the
   * field error already shown. A completed sign-in becomes Success. Every error is turned into a
   * Result by mapSignInError, so the outer stream never fails because of a rejected login.
   */
  private static final MaybeSource attemptSignIn(LoginPresenter presenter, Triple validation) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(validation, "$dstr$valid$email$password");
    boolean valid = ((Boolean)validation.component1()).booleanValue();
    String email = (String)validation.component2();
    String password = (String)validation.component3();
    return !valid ? (MaybeSource)Maybe.empty() : presenter.signIn.signIn(email, password).andThen(Maybe.<Result>just(Result.Success.INSTANCE)).doOnError((e) -> {
      logSignInError(e);
    }).onErrorReturn((exception) -> {
      return mapSignInError(presenter,email,exception);
    });
  }

  private static final void logSignInError(Throwable it) {
    Timber.e(it, "sign in failed");
  }

  /**
   * The mapping is: WrongCredentialsError gives WrongCredentials, and EmailNotVerifiedError gives
   * EmailNotVerified after recording the address. Any other DomainError, or any exception that is
   * not a DomainException, gives Error.
   */
  private static final Result mapSignInError(LoginPresenter presenter, String email, Throwable exception) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(email, "$email");
    Intrinsics.checkNotNullParameter(exception, "exception");
    if (exception instanceof DomainException) {
      DomainError domainError = ((DomainException)exception).getError();
      if (domainError instanceof WrongCredentialsError) {
        return Result.WrongCredentials.INSTANCE;
      }

      if (domainError instanceof EmailNotVerifiedError) {
        presenter.unverifiedEmail = email;
        return Result.EmailNotVerified.INSTANCE;
      }
    }

    return Result.Error.INSTANCE;
  }

  @Override
  public void start() {
    // switchMapMaybe disposes an in-flight sign-in when a newer submission arrives, so only the
    // latest attempt is tracked and rendered.
    Observable loginEvents = RxExtensions.throttleFirstOnMain(((LoginView)getView()).submitForm(), 350L).map(
        (loginSubmission) -> {
            return  validateCredentials(this, loginSubmission);
          }).observeOn(Schedulers.io()).switchMapMaybe((def) -> {
      return  attemptSignIn(this,def);
    }).doOnNext((result) -> {
      trackSignInResult((Result) result);
    }).observeOn(AndroidSchedulers.mainThread());
    Function1 onSuccess = new Function1(){
      public final void invoke(Result result) {
        LoginView view;
        // Each Result is a singleton, so equality against INSTANCE selects the branch. Success
        // finishes the view, and the remaining cases show field, dialog or message feedback.
        if (Intrinsics.areEqual(result, Result.Success.INSTANCE)) {
          view = ((LoginPresenter) LoginPresenter.this).getView();
          view.finish();
        } else if (Intrinsics.areEqual(result, Result.WrongCredentials.INSTANCE)) {
          view = ((LoginPresenter) LoginPresenter.this).getView();
          int message = R.string.wrong_password;
          view.showPasswordError(message);
        } else if (Intrinsics.areEqual(result, Result.EmailNotVerified.INSTANCE)) {
          ((LoginPresenter) LoginPresenter.this).getView().showEmailNotVerifiedError();
        } else if (result instanceof Result.Error) {
          view = ((LoginPresenter) LoginPresenter.this).getView();
          int message = R.string.sign_in_error;
          view.showMessage(message);
        }

      }

      public Object invoke(Object value) {
        this.invoke((Result)value);
        return Unit.INSTANCE;
      }
    };
    // The completion callback does nothing. Any error that reaches this point ends the login
    // stream and is logged by LoginFailedLogger.
    Disposable loginResult = SubscribersKt.subscribeBy(loginEvents, (Function1)LoginFailedLogger.INSTANCE, () -> Unit.INSTANCE, onSuccess);
    addToStopDisposables(loginResult);
    // The resend pipeline is subscribed when start() runs, alongside login, and stopped with it.
    addToStopDisposables(observeResendClicks());
  }

  /**
   * Shared terminal error handler for the resend stream. It is reached only by errors that are not
   * caught inside resendConfirmationEmail2, such as the one thrown by resolveUnverifiedEmail.
   */
  private static final class ResendFailedLogger extends Lambda implements Function1 {
    public static final ResendFailedLogger INSTANCE = new ResendFailedLogger();

    ResendFailedLogger() {
      super(1);
    }

    public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e(it, "resendConfirmationEmail failed");
    }

    @Override
    public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
    }
  }

  /**
   * Terminal error handler for the login stream. Because failures from the use case are already
   * mapped to Result values, it sees only errors raised elsewhere in the pipeline.
   */
  private static final class LoginFailedLogger extends Lambda implements Function1 {
    public static final LoginFailedLogger INSTANCE = new LoginFailedLogger();

    LoginFailedLogger() {
      super(1);
    }

    public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e(it, "login failed");
    }

    @Override
    public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
    }
  }
}
