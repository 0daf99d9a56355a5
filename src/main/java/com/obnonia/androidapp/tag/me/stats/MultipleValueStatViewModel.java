/*
 * A stat entry that shows several labelled values under one int title, with an optional date, unit
 * and golf label. The constructor checks only the value list and the type for null; the other
 * references may be null. A second constructor takes a bit mask and substitutes defaults, falling
 * back to MULTIPLE for the type. Null fields are handled explicitly in equality, hashing and the
 * text form.
 */
package com.obnonia.androidapp.tag.me.stats;

import java.util.Date;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultipleValueStatViewModel implements StatViewModel {
   private final Date date;
   private final int title;
   private final String unit;
   private final String golfLabel;
   /**
    * Each pair holds an Integer and a String. The pairs compare through kotlin.Pair.equals, so
    * their order and both components matter.
    */
   private final List<Pair<Integer, String>> nameAndValues;
   private final StatType type;

   public MultipleValueStatViewModel(Date date, int title, String unit, String golfLabel, List<Pair<Integer, String>> nameAndValues, StatType type) {
      // date, unit and golfLabel are not checked, so callers and readers must allow them to be
      // null.
      Intrinsics.checkNotNullParameter(nameAndValues, "nameAndValues");
      Intrinsics.checkNotNullParameter(type, "type");
      this.date = date;
      this.title = title;
      this.unit = unit;
      this.golfLabel = golfLabel;
      this.nameAndValues = nameAndValues;
      this.type = type;
   }

   // Defaults: bit 1 date, bit 4 unit, bit 8 golfLabel, bit 0x20 type
   public MultipleValueStatViewModel(Date date, int title, String unit, String golfLabel, List nameAndValues, StatType type, int mask, DefaultConstructorMarker marker) {
      // Worked case: mask 0x25 (37) sets bits 1, 4 and 0x20, so date and unit become null and type
      // becomes MULTIPLE, while golfLabel is kept. Bits 2 and 0x10 are never tested, so title and
      // nameAndValues always pass through unchanged, and marker is ignored.
      this((mask & 1) != 0 ? null : date, title, (mask & 4) != 0 ? null : unit, (mask & 8) != 0 ? null : golfLabel, nameAndValues,
              (mask & 32) != 0 ? StatType.MULTIPLE : type);
   }

   @Override
   public StatType getType() {
      return this.type;
   }

   public final List<Pair<Integer, String>> getNameAndValues() {
      return this.nameAndValues;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MultipleValueStatViewModel)) {
         return false;
      } else {
         MultipleValueStatViewModel that = (MultipleValueStatViewModel)other;
         // Intrinsics.areEqual treats two null dates as equal and a null date as different from
         // any set date.
         if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
         } else if (this.getTitle() != that.getTitle()) {
            return false;
         } else if (!Intrinsics.areEqual(this.unit, that.unit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.golfLabel, that.golfLabel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nameAndValues, that.nameAndValues)) {
            return false;
         } else {
            return this.getType() == that.getType();
         }
      }
   }

   @Override
   public int getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      // The golf hash starts at 0 and is only replaced when a label exists.
      int golfHash = 0;
      Date currentDate = this.date;
      int result;
      // A null date contributes 0, so a missing date still produces a defined hash.
      if (currentDate == null) {
         result = 0;
      } else {
         result = currentDate.hashCode();
      }

      result = (result * 31 + this.getTitle()) * 31;
      String text = this.unit;
      int unitHash;
      if (text == null) {
         unitHash = 0;
      } else {
         unitHash = text.hashCode();
      }

      // The multiply by 31 here folds the unit into the running total before the golf label is
      // added.
      result = (result + unitHash) * 31;
      text = this.golfLabel;
      if (text != null) {
         golfHash = text.hashCode();
      }

      // The pair list and the type are folded in last, with the same multiplier, which keeps the
      // hash consistent with the field-by-field equals.
      return ((result + golfHash) * 31 + this.nameAndValues.hashCode()) * 31 + this.getType().hashCode();
   }

   @Override
   public String toString() {
      // The text form labels the golfLabel field as "golf".
      return "MultipleValueStatViewModel(date=" + this.date + ", title=" + this.getTitle() + ", unit=" + this.unit + ", golf=" + this.golfLabel + ", nameAndValues=" + this.nameAndValues + ", type=" + this.getType() + ')';
   }
}
