/*
 * A stat entry that draws a graph from a list of columns. Besides the type and title it carries an
 * int maxValue, while each column holds a double value. Equality and the hash use all four fields,
 * and the column list is compared element by element.
 */
package com.obnonia.androidapp.tag.me.stats;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GraphStatViewModel implements StatViewModel {
   private final StatType type;
   private final int title;
   /**
    * This is an int, while GraphColumnViewModel.value is a double. The class does nothing to keep
    * column values at or below it.
    */
   private final int maxValue;
   private final List<GraphColumnViewModel> columns;

   public GraphStatViewModel(StatType type, int title, int maxValue, List<GraphColumnViewModel> columns) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(columns, "columns");
      this.type = type;
      this.title = title;
      this.maxValue = maxValue;
      this.columns = columns;
   }

   @Override
   public StatType getType() {
      return this.type;
   }

   public final List<GraphColumnViewModel> getColumns() {
      return this.columns;
   }

   public final int getMaxValue() {
      return this.maxValue;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GraphStatViewModel)) {
         return false;
      } else {
         GraphStatViewModel that = (GraphStatViewModel)other;
         // StatType is an enum, so a reference comparison is enough.
         if (this.getType() != that.getType()) {
            return false;
         } else if (this.getTitle() != that.getTitle()) {
            return false;
         } else if (this.maxValue != that.maxValue) {
            return false;
         } else {
            // The lists are equal only when they hold the same columns in the same order.
            return Intrinsics.areEqual(this.columns, that.columns);
         }
      }
   }

   @Override
   public int getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      // Fields are folded in declaration order: ((type*31+title)*31+maxValue)*31+columnsHash.
      return ((this.getType().hashCode() * 31 + this.getTitle()) * 31 + this.maxValue) * 31 + this.columns.hashCode();
   }

   @Override
   public String toString() {
      return "GraphStatViewModel(type=" + this.getType() + ", title=" + this.getTitle() + ", maxValue=" + this.maxValue + ", columns=" + this.columns + ')';
   }
}
