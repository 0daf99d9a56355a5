/*
 * Presents the companion sign-in screen. Changes to the terms and privacy checkboxes rewrite a
 * BehaviorSubject of FormData, and a de-duplicated view of it enables the sign-in button only when
 * both flags are true. A submit click shows loading and is tracked, then signs in on the io
 * scheduler with the client id and token, tracks completion, and hides loading back on the main
 * thread; success finishes the view, while an error is logged and navigates to main. A
 * more-options click is tracked and navigates onward. start registers all five subscriptions in
 * the stop disposables.
 */
package com.welratix.golf.ui.sign.companion;

import com.obnonia.androidapp.application.Analytics;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import app.domain.account.user.FetchUserFromSourceClientUseCase;
import app.domain.account.user.User;
import app.util.time.Optional2;
import app.geo.RxExtensions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompanionSignInPresenter2 extends CompanionSignInPresenter {
   /**
    * Runs the actual sign-in from a client id and token in signInFromArgs.
    */
   private final FetchUserFromSourceClientUseCase signInWithExchangeToken;
   private final Analytics analytics;
   /**
    * Holds the latest form state. The checkbox observers read and replace it through
    * RxExtensions.update, and as a BehaviorSubject it replays the current value to each new
    * subscriber.
    */
   private BehaviorSubject<FormData> formDataSubject;
   /**
    * Drops repeated equal states, so checking terms twice in a row toggles the button only once.
    */
   private Observable<FormData> formData;

   @AssistedInject
   public CompanionSignInPresenter2(@Assisted CompanionSignInView view, FetchUserFromSourceClientUseCase signInWithExchangeToken, Analytics analytics) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(signInWithExchangeToken, "signInWithExchangeToken");
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      this.signInWithExchangeToken = signInWithExchangeToken;
      this.analytics = analytics;
      // Starting from both flags false means observeSubmitState gets an immediate false and
      // disables sign-in as soon as start runs.
      BehaviorSubject<FormData> defaultSubject = BehaviorSubject.createDefault(FormDataDefaults.defaultFormData());
      Intrinsics.checkNotNullExpressionValue(defaultSubject, "createDefault(defaultFormData())");
      this.formDataSubject = defaultSubject;
      Observable<FormData> distinctFormData = this.formDataSubject.distinctUntilChanged();
      Intrinsics.checkNotNullExpressionValue(distinctFormData, "formDataSubject.distinctUntilChanged()");
      this.formData = distinctFormData;
   }

   /**
    * Runs on the main thread after a successful sign-in; the value is ignored.
    */
   private static final void hideLoading(CompanionSignInPresenter2 this$0, Object it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getView().hideLoading();
   }

   private final Disposable observeTermsOfUse() {
      final class TermsOfUseChangeObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         TermsOfUseChangeObserver() {
            super(1);
         }

         public final void accept(boolean accepted) {
            // Replaces only the terms flag; TermsOfUseUpdate keeps the current privacy flag.
            RxExtensions.update(CompanionSignInPresenter2.getFormDataSubject(CompanionSignInPresenter2.this), new TermsOfUseUpdate(accepted));
         }

         @Override
         public Object invoke(Object value) {
            this.accept((Boolean) value);
            return Unit.INSTANCE;
         }
      }
      // Errors go to a logger that does not rethrow; completion does nothing.
      return SubscribersKt.subscribeBy(this.getView().onAcceptTermsOfUseChange(), TermsOfUseErrorLogger.INSTANCE, () -> Unit.INSTANCE, new TermsOfUseChangeObserver());
   }

   private final Disposable observeSubmitState() {
      // Maps each distinct form state to whether both boxes are checked.
      Observable isFormAccepted = this.formData.subscribeOn(AndroidSchedulers.mainThread()).map(it -> isFormAccepted(it));
      Intrinsics.checkNotNullExpressionValue(isFormAccepted, "formData\n            .subscribeOn(AndroidSchedulers.mainThread())\n            .map { it.isTermsOfUseAccepted && it.isPrivacyPolicyAccepted }");
      final class SubmitStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SubmitStateObserver() {
            super(1);
         }

         public final void accept(Boolean isFormAccepted) {
            CompanionSignInView view = CompanionSignInPresenter2.this.getView();
            Intrinsics.checkNotNullExpressionValue(isFormAccepted, "isFormAccepted");
            // For example, terms true and privacy false give false, which calls disableSignIn.
            if (isFormAccepted) {
               view.enableSignIn();
            } else {
               view.disableSignIn();
            }

         }

         @Override
         public Object invoke(Object value) {
            this.accept((Boolean) value);
            return Unit.INSTANCE;
         }
      }
      return SubscribersKt.subscribeBy(isFormAccepted, FormDataErrorLogger.INSTANCE, () -> Unit.INSTANCE, new SubmitStateObserver());
   }

   private static final Boolean isFormAccepted(FormData it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Both flags must be true; either one false blocks sign-in.
      return it.getTermsOfUseAccepted() && it.getPrivacyPolicyAccepted();
   }

   private final Disposable observeMoreOptions() {
      final CompanionSignInPresenter2 presenter = this;
      // Each click that passes the RxExtensions helper is tracked in analytics first, because
      // doOnNext runs before the subscriber.
      Observable moreOptions = ((Observable<Unit>) RxExtensions.throttleFirstOnMainDefault(this.getView().onMoreOptionsClicked(), 0L, 1, null)).doOnNext(it -> trackMoreOptionsClick(presenter, it));
      Intrinsics.checkNotNullExpressionValue(moreOptions, "view.onMoreOptionsClicked()\n            .debounceClicks()\n            .doOnNext { analytics.trackOnBoardingCompanionSignInMoreOptionsClicked() }");
      final class MoreOptionsObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         MoreOptionsObserver() {
            super(1);
         }

         public final void accept(Unit it) {
            // Navigation comes after the analytics call in the same emission.
            CompanionSignInPresenter2.this.getView().navigateToNext();
         }

         @Override
         public Object invoke(Object value) {
            this.accept((Unit) value);
            return Unit.INSTANCE;
         }
      }
      return SubscribersKt.subscribeBy(moreOptions, MoreOptionsErrorLogger.INSTANCE, () -> Unit.INSTANCE, new MoreOptionsObserver());
   }

   private static final void trackMoreOptionsClick(CompanionSignInPresenter2 this$0, Unit it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.analytics.trackOnBoardingCompanionSignInMoreOptionsClicked();
   }

   private final Disposable observePrivacyPolicy() {
      final class PrivacyPolicyChangeObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         PrivacyPolicyChangeObserver() {
            super(1);
         }

         public final void accept(boolean accepted) {
            // Replaces only the privacy flag; PrivacyPolicyUpdate keeps the current terms flag.
            RxExtensions.update(CompanionSignInPresenter2.getFormDataSubject(CompanionSignInPresenter2.this), new PrivacyPolicyUpdate(accepted));
         }

         @Override
         public Object invoke(Object value) {
            this.accept((Boolean) value);
            return Unit.INSTANCE;
         }
      }
      return SubscribersKt.subscribeBy(this.getView().onAcceptPrivacyPolicyChange(), PrivacyPolicyErrorLogger.INSTANCE, () -> Unit.INSTANCE, new PrivacyPolicyChangeObserver());
   }

   private final Disposable observeSubmit() {
      final CompanionSignInPresenter2 presenter = this;
      // Order matters here: loading and tracking run before the switch to io, the sign-in and
      // completion tracking run on io, and observeOn moves back to the main thread before
      // hideLoading touches the view. flatMapSingle lets one submit sign in while the click stream
      // stays subscribed.
      Observable submit = ((Observable<CompanionSignInView.ConnectionData>) RxExtensions.throttleFirstOnMainDefault(this.getView().onSubmit(), 0L, 1, null))
            .doOnNext(args -> showLoadingOnSubmit(presenter, args))
            .doOnNext(args -> trackSubmit(presenter, args))
            .observeOn(Schedulers.io())
            .flatMapSingle(args -> signInFromArgs(presenter, args))
            .doOnNext(it -> trackCompletion(it))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(it -> hideLoading(presenter, it));
      Intrinsics.checkNotNullExpressionValue(submit, "view.onSubmit()\n            .debounceClicks()\n            .doOnNext { view.showLoading() }\n            .doOnNext { analytics.trackOnBoardingCompanionSignInSubmitted() }\n            .observeOn(Schedulers.io())\n            .flatMapSingle { args ->\n                if (args.clientId == null || args.token == null)\n                    Single.error<User>(Throwable(\"Client id or token are null\"))\n                else\n                    signInWithExchangeToken(\n                        sourceClientId = args.clientId,\n                        token = args.token\n                    )\n            }\n            .doOnNext { Analytics.trackOnBoardingCompleted(Analytics.LoginMethod.COMPANION) }\n            .observeOn(AndroidSchedulers.mainThread())\n            .doOnNext { view.hideLoading() }");
      final class SubmitErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SubmitErrorHandler() {
            super(1);
         }

         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The Throwable is logged, and the view still goes to main instead of staying on this
            // screen.
            timber.log.Timber.e(it, "Error handling logging in with companion");
            CompanionSignInPresenter2.this.getView().navigateToMain();
         }

         @Override
         public Object invoke(Object value) {
            this.accept((Throwable) value);
            return Unit.INSTANCE;
         }
      }
      final class SubmitSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SubmitSuccessHandler() {
            super(1);
         }

         public final void accept(Object it) {
            // Loading has already been hidden upstream by the time this runs.
            CompanionSignInPresenter2.this.getView().finish();
         }

         @Override
         public Object invoke(Object value) {
            this.accept(value);
            return Unit.INSTANCE;
         }
      }
      // Completion is a no-op; only success and error change the view.
      return SubscribersKt.subscribeBy(submit, new SubmitErrorHandler(), () -> Unit.INSTANCE, new SubmitSuccessHandler());
   }

   private static final void showLoadingOnSubmit(CompanionSignInPresenter2 this$0, CompanionSignInView.ConnectionData args) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getView().showLoading();
   }

   private static final void trackSubmit(CompanionSignInPresenter2 this$0, CompanionSignInView.ConnectionData args) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.analytics.trackOnBoardingCompanionSignInSubmitted();
   }

   private static final SingleSource signInFromArgs(CompanionSignInPresenter2 this$0, CompanionSignInView.ConnectionData args) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(args, "args");
      Single<Optional2<User>> single;
      // Both values are required. For example, a client id with a null token gives Single.error,
      // which reaches SubmitErrorHandler.
      if (args.getClientId() != null && args.getToken() != null) {
         single = this$0.signInWithExchangeToken.fetchUserFromSourceClient(args.getClientId(), args.getToken());
      } else {
         single = Single.error(new Throwable("Client id or token are null"));
         Intrinsics.checkNotNullExpressionValue(single, "error<User>(Throwable(\"Client id or token are null\"))");
      }

      return single;
   }

   private static final void trackCompletion(Object it) {
      // Uses the static Analytics companion, not the injected analytics instance.
      Analytics.Companion.trackOnBoardingCompleted(Analytics.LoginMethod.COMPANION);
   }

   @Override
   public void start() {
      // Tracked on every start, so returning to the screen counts again.
      this.analytics.trackCompanionPrompt();
      // Submit state is subscribed first, so the default form disables sign-in before any input
      // stream is observed.
      DisposableKt.plusAssign(this.getStopDisposables(), this.observeSubmitState());
      DisposableKt.plusAssign(this.getStopDisposables(), this.observeTermsOfUse());
      DisposableKt.plusAssign(this.getStopDisposables(), this.observePrivacyPolicy());
      DisposableKt.plusAssign(this.getStopDisposables(), this.observeSubmit());
      DisposableKt.plusAssign(this.getStopDisposables(), this.observeMoreOptions());
   }

   /**
    * Static accessor that the local observer classes use to reach the subject.
    */
   public static final BehaviorSubject getFormDataSubject(CompanionSignInPresenter2 presenter) {
      return presenter.formDataSubject;
   }

   @AssistedInject.Factory
   public interface Factory {
      /**
       * Only the view is passed at creation; the other constructor parameters come from injection.
       */
      CompanionSignInPresenter create(CompanionSignInView view);
   }
}
