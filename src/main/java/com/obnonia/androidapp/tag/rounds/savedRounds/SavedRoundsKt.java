/*
 * Builds a player's subtitle from the first name, the last name and the is-me flag through
 * formatNameOrFallback. It falls back to an empty string when the player is null or the formatter
 * returns null.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.model.RoundPlayer;

import app.resources.NameFormatKt;
import app.resources.StringProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavedRoundsKt {
   @NotNull
   public static final String formatSubtitle(@Nullable RoundPlayer player, @NotNull StringProvider systemResources) {
      String formatted;
      if (player == null) {
         formatted = null;
      } else {
         formatted = NameFormatKt.formatNameOrFallback(systemResources, player.getFirstName(), player.getLastName(), player.isMe());
      }

      if (formatted == null) {
         formatted = "";
      }

      return formatted;
   }
}
