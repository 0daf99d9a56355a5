/*
 * Defines the rating dialog's contract with its presenter. Observables carry button clicks and
 * dismissals out of the view, and plain methods carry the presenter's commands back in.
 */
package com.obnonia.androidapp.tag.rating;

import app.domain.account.user.User;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface RatingView extends BaseView {
   void dismissDialog();

   Observable<Object> dismissEvents();

   Observable<Unit> leftButtonClicks();

   void openContactSupport(User user);

   void openStoreRating();

   Observable<Unit> rightButtonClicks();

   void showFeedbackOptions();
}
