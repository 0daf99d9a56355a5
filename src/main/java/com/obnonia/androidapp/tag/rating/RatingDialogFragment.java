/*
 * Shows the app-rating dialog and carries out the actions RatingPresenter asks for. It exposes
 * left and right button clicks and dismiss events as observables, relabels the dialog for the
 * feedback step, and opens either the store or contact support. The companion holds the rules for
 * when to show the dialog. It counts app launches in ratingAppLaunchCount, where -1 stops
 * counting. shouldShowRating combines that count with the round count, the seeRoundRecap setting
 * and ratingPromptShown.
 */
package com.obnonia.androidapp.tag.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.AppPreferences;
import app.ids.ResourceIds;
import app.domain.account.user.User;

import com.obnonia.androidapp.utils.NavigationIntents;
import com.google.android.material.button.MaterialButton;
import com.welratix.golf.R;
import com.welratix.shared.core.PresenterFragment;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RatingDialogFragment extends PresenterFragment<RatingPresenterBase, RatingView> implements RatingView {
   public static final RatingDialogFragment.RatingDialogCompanion Companion = new RatingDialogFragment.RatingDialogCompanion((DefaultConstructorMarker)null);
   /**
    * A PublishRelay never ends with an error or completion, so the presenter's dismiss
    * subscription lasts for the fragment's life. Events reach only current subscribers.
    */
   private final com.jakewharton.rxrelay2.PublishRelay<Object> dismissSubject;

   public RatingDialogFragment() {
      com.jakewharton.rxrelay2.PublishRelay<Object> relay = com.jakewharton.rxrelay2.PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(relay, "create<Any>()");
      this.dismissSubject = relay;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.rating_dialog, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.rating_dialog, container, false)");
      return view;
   }

   @Override
   public RatingPresenter createPresenter() {
      // Mask value 2 makes that constructor build the default ObserveUserUseCase and ignore the
      // null argument.
      return new RatingPresenter(this, null, 2, null);
   }

   @Override
   public com.jakewharton.rxrelay2.PublishRelay<Object> dismissEvents() {
      return this.dismissSubject;
   }

   @Override
   public void dismissDialog() {
      this.dismiss();
   }

   @Override
   public Observable<Unit> leftButtonClicks() {
      // Looks the button up in the inflated layout on each call, so it must be called after
      // onCreateView. With no view, the not-null check fails.
      View root = this.getView();
      View button;
      if(root == null) {
         button = null;
      } else {
         button = root.findViewById(ResourceIds.rating_left_button);
      }

      Intrinsics.checkNotNullExpressionValue(button, "rating_left_button");
      return com.jakewharton.rxbinding3.view.RxView.clicks(button);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      // Every dismissal of the dialog passes through here, whether it comes from dismissDialog or
      // from the user. The presenter therefore hears about each one.
      this.dismissSubject.accept(Unit.INSTANCE);
      super.onDismiss(dialog);
   }

   @Override
   public Observable<Unit> rightButtonClicks() {
      View root = this.getView();
      View button;
      if(root == null) {
         button = null;
      } else {
         button = root.findViewById(ResourceIds.rating_right_button);
      }

      Intrinsics.checkNotNullExpressionValue(button, "rating_right_button");
      return com.jakewharton.rxbinding3.view.RxView.clicks(button);
   }

   @Override
   public void openContactSupport(User user) {
      Intrinsics.checkNotNullParameter(user, "user");
      Context context = this.getContext();
      // If the fragment is no longer attached there is no context, and the request is dropped
      // quietly. openStoreRating behaves the same way.
      if(context != null) {
         NavigationIntents.openContactUs(context, user);
      }

   }

   @Override
   public void openStoreRating() {
      Context context = this.getContext();
      if(context != null) {
         NavigationIntents.openAppStore(context);
      }

   }

   @Override
   public void showFeedbackOptions() {
      // Turns the dialog into the second, feedback step. It sets the left and right button labels,
      // the title and the image. The view must exist, or the casts below fail on null.
      View root = this.getView();
      View noView = null;
      View target;
      if(root == null) {
         target = null;
      } else {
         target = root.findViewById(ResourceIds.rating_left_button);
      }

      ((MaterialButton)target).setText(R.string.rating_feedback_action_no);
      root = this.getView();
      if(root == null) {
         target = null;
      } else {
         target = root.findViewById(ResourceIds.rating_right_button);
      }

      ((Button)target).setText(R.string.rating_feedback_action_yes);
      root = this.getView();
      if(root == null) {
         target = null;
      } else {
         target = root.findViewById(ResourceIds.rating_title);
      }

      ((TextView)target).setText(R.string.rating_feedback_title);
      root = this.getView();
      target = noView;
      if(root != null) {
         target = root.findViewById(ResourceIds.rating_image);
      }

      ((ImageView)target).setImageResource(R.drawable.rating_feedback);
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The dialog fills the screen width and
            // fits its content in height. This is set in onStart, once the dialog window exists.
            window.setLayout(-1, -2);
         }
      }

   }

   public static final class RatingDialogCompanion {
      private RatingDialogCompanion() {
      }

      public RatingDialogCompanion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Called once per launch to count launches toward the prompt threshold.
       */
      public final void incrementLaunchCount() {
         com.f2prateek.rx.preferences2.Preference<Integer> launchCountPreference = AppPreferences.INSTANCE.ratingAppLaunchCount();
         Integer launchCount = launchCountPreference.get();
         // -1 stops the counting
         if(launchCount == null || launchCount.intValue() != -1) {
            // Example: a stored count of 8 becomes 9, which meets the threshold in
            // shouldShowRating.
            launchCountPreference.set(((Number)launchCountPreference.get()).intValue() + 1);
         }

      }

      /**
       * The roundCount must be at least 2, seeRoundRecap must be true, and the prompt must not yet
       * have been marked shown. Only then does the launch count decide. For example, 3 rounds with
       * a launch count of 5 gives false, while 12 or -1 gives true.
       */
      public final boolean shouldShowRating(int roundCount) {
         AppPreferences preferences = AppPreferences.INSTANCE;
         Object value = preferences.ratingAppLaunchCount().get();
         Intrinsics.checkNotNullExpressionValue(value, "IGPreferences.ratingAppLaunchCount.get()");
         int launchCount = ((Number)value).intValue();
         boolean eligible;
         // With fewer than 2 rounds the result is false, whatever the preferences say.
         if(roundCount >= 2) {
            value = preferences.getSeeRoundRecap().get();
            Intrinsics.checkNotNullExpressionValue(value, "IGPreferences.seeRoundRecap.get()");
            if(((Boolean)value).booleanValue() && !((Boolean)preferences.ratingPromptShown().get()).booleanValue()) {
               eligible = true;
            } else {
               eligible = false;
            }

            if(eligible) {
               // Shown when the count is -1 or has reached 9
               if(launchCount != -1 && launchCount < 9) {
                  return false;
               }

               return true;
            }
         }

         return false;
      }
   }
}
