/*
 * A stat entry that shows one text value with an int title and an optional date, unit and golf
 * string. The constructor checks only value and type for null. A second constructor takes a bit
 * mask and substitutes defaults, falling back to SIMPLE for the type. RoundStatViewModel wraps
 * instances of this class and reads its type and title from them. All six fields take part in
 * equality and hashing, and null fields contribute 0 to the hash.
 */
package com.obnonia.androidapp.tag.me.stats;

import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleStatViewModel implements StatViewModel {
   private final Date date;
   private final int title;
   private final String value;
   private final String unit;
   private final String golf;
   private final StatType type;

   public SingleStatViewModel(Date date, int title, String value, String unit, String golf, StatType type) {
      // value is checked because hashCode calls value.hashCode() without a null test.
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(type, "type");
      this.date = date;
      this.title = title;
      this.value = value;
      this.unit = unit;
      this.golf = golf;
      this.type = type;
   }

   // Defaults: bit 1 date, bit 8 unit, bit 0x10 golf, bit 0x20 type
   public SingleStatViewModel(Date date, int title, String value, String unit, String golf, StatType type, int mask, DefaultConstructorMarker marker) {
      // Worked case: mask 57 (0x39) sets bits 1, 8, 0x10 and 0x20, giving a null date, unit and
      // golf and the type SIMPLE. Bits 2 and 4 are never tested, so title and value always pass
      // through, and marker is ignored.
      this((mask & 1) != 0 ? null : date, title, value, (mask & 8) != 0 ? null : unit, (mask & 16) != 0 ? null : golf,
              (mask & 32) != 0 ? StatType.SIMPLE : type);
   }

   @Override
   public StatType getType() {
      return this.type;
   }

   public final Date getDate() {
      return this.date;
   }

   public final String getGolf() {
      return this.golf;
   }

   public final String getUnit() {
      return this.unit;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SingleStatViewModel)) {
         return false;
      } else {
         SingleStatViewModel that = (SingleStatViewModel)other;
         // Dates compare through Date.equals, which compares the millisecond time, and two nulls
         // count as equal.
         if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
         } else if (this.getTitle() != that.getTitle()) {
            return false;
         } else if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else if (!Intrinsics.areEqual(this.unit, that.unit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.golf, that.golf)) {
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
      int golfHash = 0;
      Date currentDate = this.date;
      int result;
      // A missing date contributes 0, so an undated stat still hashes.
      if (currentDate == null) {
         result = 0;
      } else {
         result = currentDate.hashCode();
      }

      // The value needs no null test because the constructor rejects null, while unit and golf are
      // guarded below.
      result = ((result * 31 + this.getTitle()) * 31 + this.value.hashCode()) * 31;
      String text = this.unit;
      int unitHash;
      if (text == null) {
         unitHash = 0;
      } else {
         unitHash = text.hashCode();
      }

      // The unit's hash is folded in and then multiplied by 31 before the golf hash is added.
      result = (result + unitHash) * 31;
      text = this.golf;
      if (text != null) {
         golfHash = text.hashCode();
      }

      // The type comes last, so two stats that differ only in type get different hashes unless the
      // enum hashes happen to collide.
      return (result + golfHash) * 31 + this.getType().hashCode();
   }

   @Override
   public String toString() {
      // The printed prefix is "StatViewModel(", not the class name.
      return "StatViewModel(date=" + this.date + ", title=" + this.getTitle() + ", value=" + this.value + ", unit=" + this.unit + ", golf=" + this.golf + ", type=" + this.getType() + ')';
   }
}
