/*
 * Builds the navigation action to the saved round details destination. The factory returns a
 * SavedRoundDetails typed as NavDirections; its getActionId returns the saved_round_details id and
 * its getArguments packs the round UUID under "roundUuid". Two such directions are equal when
 * their UUIDs are equal.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import kotlin.jvm.internal.Intrinsics;

public final class SavedRoundsDirections {
  public static final Companion Companion = new Companion();

  public static NavDirections actionSavedRoundDetails(String roundUuid) {
    return Companion.actionSavedRoundDetails(roundUuid);
  }

  /**
   * This class is private, so instances come only from the Companion factory or the static
   * shortcut.
   */
  private static final class SavedRoundDetails implements NavDirections {
    private final String roundUuid;

    public SavedRoundDetails(String roundUuid) {
      this.roundUuid = roundUuid;
    }

    @Override
    public int getActionId() {
      return R.id.saved_round_details;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing one returned Bundle does not affect later
      // calls.
      Bundle result = new Bundle();
      result.putString("roundUuid", this.roundUuid);
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SavedRoundDetails)) {
        return false;
      }
      SavedRoundDetails that = (SavedRoundDetails) other;
      if (!Intrinsics.areEqual(this.roundUuid, that.roundUuid)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return this.roundUuid.hashCode();
    }

    @Override
    public String toString() {
      return "SavedRoundDetails(roundUuid=" + this.roundUuid + ")";
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionSavedRoundDetails(String roundUuid) {
      return new SavedRoundDetails(roundUuid);
    }
  }
}
