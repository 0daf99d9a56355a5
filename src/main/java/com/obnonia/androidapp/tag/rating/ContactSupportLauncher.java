/*
 * Handles the user delivered after "yes" is tapped on the feedback step. It records that the
 * prompt was shown, closes the dialog and opens contact support for that user. It reads and writes
 * RatingPresenter state through its access helpers.
 */
package com.obnonia.androidapp.tag.rating;

import app.ids.AppPreferences;
import app.domain.account.user.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ContactSupportLauncher extends Lambda implements Function1 {
   final RatingPresenter presenter;

   ContactSupportLauncher(RatingPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public final void openSupport(User user) {
      AppPreferences.INSTANCE.ratingPromptShown().set(Boolean.TRUE);
      // The flag is cleared before dismissDialog, so the dismiss event that follows is not logged
      // as a plain rating dismissal.
      RatingPresenter.access$setFirstPromptShown$p(presenter, false);
      ((RatingView)presenter.getView()).dismissDialog();
      RatingView view = (RatingView)presenter.getView();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(user, "user");
      view.openContactSupport(user);
   }

   @Override
   public Object invoke(Object value) {
      openSupport((User)value);
      return Unit.INSTANCE;
   }
}
