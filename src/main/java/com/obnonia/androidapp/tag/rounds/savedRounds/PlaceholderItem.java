/*
 * A stateless saved rounds list entry; the private constructor leaves INSTANCE as its only value.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import org.jetbrains.annotations.NotNull;

public final class PlaceholderItem implements SavedRoundsListItem {
   @NotNull
   public static final PlaceholderItem INSTANCE = new PlaceholderItem();

   private PlaceholderItem() {
   }
}
