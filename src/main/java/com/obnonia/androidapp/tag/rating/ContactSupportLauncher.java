package com.obnonia.androidapp.tag.rating;

import app.ids.AppPreferences;
import app.domain.account.user.User;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

/**
 * Runs once the user agrees to give feedback. It marks the prompt done, closes the dialog, then
 * opens contact support for the first user received.
 */
final class ContactSupportLauncher extends m_2 implements l_2 {
   final RatingPresenter presenter;

   ContactSupportLauncher(RatingPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public final void openSupport(User user) {
      AppPreferences.INSTANCE.ratingPromptShown().set(Boolean.TRUE);
      // Cleared before dismissDialog, as in the button paths, so the dismiss handler does not log
      // this as an unanswered dismissal.
      RatingPresenter.access$setFirstPromptShown$p(presenter, false);
      ((RatingView)presenter.getView()).dismissDialog();
      RatingView view = (RatingView)presenter.getView();
      i.f0.d.l_2.e(user, "user");
      view.openContactSupport(user);
   }

   @Override
   public Object m(Object value) {
      openSupport((User)value);
      return y.a;
   }
}
