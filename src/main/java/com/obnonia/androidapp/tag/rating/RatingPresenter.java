/*
 * Drives the two-step rating dialog. On the first step, the right button means positive: the
 * prompt is marked shown, the dialog closes and the store opens. The left button means negative
 * and switches the view to the feedback step. On the feedback step, the right button fetches the
 * current user once and opens contact support, and the left button marks the prompt shown and
 * closes the dialog. Any dismissal resets the launch count to 0. isFirstAttempt tracks the step,
 * and isFirstPromptShown records whether the prompt is still unanswered. Both are also changed by
 * ContactSupportLauncher.
 */
package com.obnonia.androidapp.tag.rating;

import app.ids.AppPreferences;
import app.geo.RxExtensions;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;

import com.obnonia.androidapp.application.Analytics;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RatingPresenter extends RatingPresenterBase {
   private final ObserveUserUseCase userObserver;
   /**
    * It is true until the first left-button tap moves the dialog to the feedback step. It selects
    * which branch each button handler takes.
    */
   private boolean isFirstAttempt;
   /**
    * Every path that ends the prompt for good sets this to false before dismissing. DismissHandler
    * uses it to tell a closing of the dialog from those paths.
    */
   private boolean isFirstPromptShown;

   public RatingPresenter(RatingView view, ObserveUserUseCase observeUser) {
      super(view);
      Intrinsics.checkNotNullParameter(observeUser, "observeUser");
      this.userObserver = observeUser;
      this.isFirstAttempt = true;
      this.isFirstPromptShown = true;
   }

   // Default-argument constructor: bit 2 of the mask selects the default use case.
   public RatingPresenter(RatingView view, ObserveUserUseCase observeUser, int defaultsMask, DefaultConstructorMarker marker) {
      this(view, (defaultsMask & 2) != 0 ? new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()) : observeUser);
   }

   // Accessors used by the subscriber classes.
   public static final ObserveUserUseCase access$getUserObserver$p(RatingPresenter presenter) {
      return presenter.userObserver;
   }

   public static final boolean access$isFirstAttempt$p(RatingPresenter presenter) {
      return presenter.isFirstAttempt;
   }

   public static final boolean access$isFirstPromptShown$p(RatingPresenter presenter) {
      return presenter.isFirstPromptShown;
   }

   public static final void access$setFirstAttempt$p(RatingPresenter presenter, boolean firstAttempt) {
      presenter.isFirstAttempt = firstAttempt;
   }

   public static final void access$setFirstPromptShown$p(RatingPresenter presenter, boolean firstPromptShown) {
      presenter.isFirstPromptShown = firstPromptShown;
   }

   @Override
   public void start() {
      final class DismissHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         DismissHandler() {
            super(1);
         }

         public final void handle(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The reset runs on every dismissal, including ones after a button choice. The launch
            // count starts again from 0 toward the next prompt.
            AppPreferences.INSTANCE.ratingAppLaunchCount().set(0);
            // A dismissal is logged only while both flags are still true. That means the dialog
            // was closed without tapping any button, because each button path clears at least one
            // flag first.
            if(RatingPresenter.access$isFirstAttempt$p(RatingPresenter.this) && RatingPresenter.access$isFirstPromptShown$p(RatingPresenter.this)) {
               Analytics.INSTANCE.logRatingDismissed();
            }
         }

         @Override
         public Object invoke(Object value) {
            handle(value);
            return Unit.INSTANCE;
         }
      }
      Observable dismissEvents = ((RatingView)this.getView()).dismissEvents();
      this.addToStopDisposables(SubscribersKt.subscribeBy(dismissEvents, DismissErrorLogger.INSTANCE, () -> Unit.INSTANCE, new DismissHandler()));
      final class LeftButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         LeftButtonHandler() {
            super(1);
         }

         public final void handle(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // On the first step a negative answer does not close the dialog. It moves the dialog
            // to the feedback step instead.
            if(RatingPresenter.access$isFirstAttempt$p(RatingPresenter.this)) {
               Analytics.INSTANCE.logRatingNegative();
               RatingPresenter.access$setFirstAttempt$p(RatingPresenter.this, false);
               ((RatingView)RatingPresenter.this.getView()).showFeedbackOptions();
            } else {
               Analytics.INSTANCE.logFeedbackDeclined();
               // Declining feedback marks the prompt as shown for good. The flag is cleared before
               // dismissDialog, so the resulting dismiss event is not logged as a plain dismissal.
               AppPreferences.INSTANCE.ratingPromptShown().set(Boolean.TRUE);
               RatingPresenter.access$setFirstPromptShown$p(RatingPresenter.this, false);
               ((RatingView)RatingPresenter.this.getView()).dismissDialog();
            }
         }

         @Override
         public Object invoke(Object value) {
            handle((Unit)value);
            return Unit.INSTANCE;
         }
      }
      // The click stream passes through RxExtensions.throttleFirstOnMainDefault with its default
      // arguments before the handler subscribes.
      Observable clicks = RxExtensions.throttleFirstOnMainDefault(((RatingView)this.getView()).leftButtonClicks(), 0L, 1, null);
      this.addToStopDisposables(SubscribersKt.subscribeBy(clicks, LeftButtonErrorLogger.INSTANCE, () -> Unit.INSTANCE, new LeftButtonHandler()));
      final class RightButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         RightButtonHandler() {
            super(1);
         }

         public final void handle(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if(RatingPresenter.access$isFirstAttempt$p(RatingPresenter.this)) {
               Analytics.INSTANCE.logRatingPositive();
               // The prompt is marked shown and the flag is cleared before the dialog closes, so
               // DismissHandler logs no dismissal. The store opens after that.
               AppPreferences.INSTANCE.ratingPromptShown().set(Boolean.TRUE);
               RatingPresenter.access$setFirstPromptShown$p(RatingPresenter.this, false);
               ((RatingView)RatingPresenter.this.getView()).dismissDialog();
               ((RatingView)RatingPresenter.this.getView()).openStoreRating();
            } else {
               Analytics.INSTANCE.logFeedbackAccepted();
               // take(1) makes this a one-shot read of the current user. Results are delivered on
               // the main thread because ContactSupportLauncher calls into the view.
               Observable<User> userObservable = RatingPresenter.access$getUserObserver$p(RatingPresenter.this).observeUser().take(1L).observeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
               Intrinsics.checkNotNullExpressionValue(userObservable, "observeUser()\n                                .take(1)\n                                .observeOn(Schedulers.io())\n                                .observeOn(AndroidSchedulers.mainThread())");
               // This one-shot subscription is not passed to addToStopDisposables. It ends by
               // itself after the single user from take(1).
               SubscribersKt.subscribeBy(userObservable, ContactSupportErrorLogger.INSTANCE, () -> Unit.INSTANCE, new ContactSupportLauncher(RatingPresenter.this));
            }
         }

         @Override
         public Object invoke(Object value) {
            handle((Unit)value);
            return Unit.INSTANCE;
         }
      }
      clicks = RxExtensions.throttleFirstOnMainDefault(((RatingView)this.getView()).rightButtonClicks(), 0L, 1, null);
      this.addToStopDisposables(SubscribersKt.subscribeBy(clicks, RightButtonErrorLogger.INSTANCE, () -> Unit.INSTANCE, new RightButtonHandler()));
   }
}
