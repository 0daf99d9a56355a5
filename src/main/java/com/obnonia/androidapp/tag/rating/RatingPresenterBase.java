/*
 * Abstract base for the rating dialog presenters. It binds BasePresenter to RatingView and adds
 * nothing else.
 */
package com.obnonia.androidapp.tag.rating;

import com.welratix.shared.core.BasePresenter;

public abstract class RatingPresenterBase extends BasePresenter<RatingView> {
   public RatingPresenterBase(RatingView view) {
      super(view);
   }
}
