/*
 * One column of a graph: a title, a double value, an optional integer marker, a unit and an int
 * color. All five fields take part in equality, hashing and the text form.
 */
package com.obnonia.androidapp.tag.me.stats;

import kotlin.jvm.internal.Intrinsics;

public final class GraphColumnViewModel {
   private final String title;
   private final double value;
   /**
    * This is the only nullable field. A null marker counts as equal to another null marker and
    * contributes 0 to the hash.
    */
   private final Integer markerValue;
   private final StatUnit unit;
   private final int color;

   public GraphColumnViewModel(String title, double value, Integer markerValue, StatUnit unit, int color) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(unit, "unit");
      this.title = title;
      this.value = value;
      this.markerValue = markerValue;
      this.unit = unit;
      this.color = color;
   }

   public final int getColor() {
      return this.color;
   }

   public final Integer getMarkerValue() {
      return this.markerValue;
   }

   public final String getTitle() {
      return this.title;
   }

   public final StatUnit getUnit() {
      return this.unit;
   }

   public final double getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GraphColumnViewModel)) {
         return false;
      } else {
         GraphColumnViewModel that = (GraphColumnViewModel)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual((Object)this.value, (Object)that.value)) {
            return false;
         } else if (!Intrinsics.areEqual(this.markerValue, that.markerValue)) {
            // OtherUnit compares its symbols. NoUnit has no equals override, so it matches only
            // the same instance.
            return false;
         } else if (!Intrinsics.areEqual(this.unit, that.unit)) {
            return false;
         } else {
            return this.color == that.color;
         }
      }
   }

   @Override
   public int hashCode() {
      int titleHash = this.title.hashCode();
      int valueHash = Double.hashCode(this.value);
      // The marker hash stays 0 when there is no marker, which keeps hashCode free of null
      // dereferences.
      int markerHash = 0;
      Integer marker = this.markerValue;
      if (marker != null) {
         markerHash = marker.hashCode();
      }

      // With field hashes a..e, the result is (((a*31+b)*31+c)*31+d)*31+e, and overflow simply
      // wraps.
      return (((titleHash * 31 + valueHash) * 31 + markerHash) * 31 + this.unit.hashCode()) * 31 + this.color;
   }

   @Override
   public String toString() {
      return "GraphColumnViewModel(title=" + this.title + ", value=" + this.value + ", markerValue=" + this.markerValue + ", unit=" + this.unit + ", color=" + this.color + ')';
   }
}
