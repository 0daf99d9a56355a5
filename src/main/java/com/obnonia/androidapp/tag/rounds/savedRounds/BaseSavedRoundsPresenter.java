/*
 * An abstract presenter bound to a SavedRoundsView, which it passes straight to BasePresenter.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.welratix.shared.core.BasePresenter;

import org.jetbrains.annotations.NotNull;

public abstract class BaseSavedRoundsPresenter extends BasePresenter<SavedRoundsView> {
   public BaseSavedRoundsPresenter(@NotNull SavedRoundsView view) {
      super(view);
   }
}
