/*
 * A stat entry that holds a list of club rows under an int title. Because it implements
 * StatViewModel, it can go to StatView.showStats alongside other entries. Type, title and rows
 * together decide equality and the hash.
 */
package com.obnonia.androidapp.tag.me.stats;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ClubStatViewModel implements StatViewModel {
   private final StatType type;
   private final int title;
   private final List<ClubRowViewModel> rows;

   public ClubStatViewModel(StatType type, int title, List<ClubRowViewModel> rows) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(rows, "rows");
      this.type = type;
      this.title = title;
      this.rows = rows;
   }

   @Override
   public StatType getType() {
      return this.type;
   }

   public final List<ClubRowViewModel> getRows() {
      return this.rows;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClubStatViewModel)) {
         return false;
      } else {
         ClubStatViewModel that = (ClubStatViewModel)other;
         // StatType is an enum, so a reference comparison is enough.
         if (this.getType() != that.getType()) {
            return false;
         } else if (this.getTitle() != that.getTitle()) {
            return false;
         } else {
            // List equality compares the rows in order, element by element, using
            // ClubRowViewModel.equals.
            return Intrinsics.areEqual(this.rows, that.rows);
         }
      }
   }

   @Override
   public int getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      // Changing a row changes the list's hash, so the hash is only stable while the list is not
      // modified.
      return (this.getType().hashCode() * 31 + this.getTitle()) * 31 + this.rows.hashCode();
   }

   @Override
   public String toString() {
      return "ClubStatViewModel(type=" + this.getType() + ", title=" + this.getTitle() + ", rows=" + this.rows + ')';
   }
}
