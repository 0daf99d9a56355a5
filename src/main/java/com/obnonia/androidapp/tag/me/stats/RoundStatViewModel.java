/*
 * Wraps a SingleStatViewModel together with an optional round identifier. Type and title come
 * straight from the wrapped stat, so it can stand wherever a StatViewModel is expected. Equality
 * requires both the identifier and the whole wrapped stat to match.
 */
package com.obnonia.androidapp.tag.me.stats;

import kotlin.jvm.internal.Intrinsics;

public final class RoundStatViewModel implements StatViewModel {
   private final String roundUuid;
   private final SingleStatViewModel stat;

   public RoundStatViewModel(String roundUuid, SingleStatViewModel stat) {
      // Only the stat is checked; roundUuid may be null.
      Intrinsics.checkNotNullParameter(stat, "stat");
      this.roundUuid = roundUuid;
      this.stat = stat;
   }

   @Override
   public StatType getType() {
      // Delegating to the wrapped stat means the type is fixed by whoever built that stat, often
      // SIMPLE through its default.
      return this.stat.getType();
   }

   public final String getRoundUuid() {
      return this.roundUuid;
   }

   public final SingleStatViewModel getStat() {
      return this.stat;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoundStatViewModel)) {
         return false;
      } else {
         RoundStatViewModel that = (RoundStatViewModel)other;
         if (!Intrinsics.areEqual(this.roundUuid, that.roundUuid)) {
            return false;
         } else {
            // SingleStatViewModel equality compares date, title, value, unit, golf and type.
            return Intrinsics.areEqual(this.stat, that.stat);
         }
      }
   }

   @Override
   public int getTitle() {
      return this.stat.getTitle();
   }

   @Override
   public int hashCode() {
      // A null identifier contributes 0, so the hash reduces to stat.hashCode() in that case.
      int uuidHash = 0;
      String uuid = this.roundUuid;
      if (uuid != null) {
         uuidHash = uuid.hashCode();
      }

      return uuidHash * 31 + this.stat.hashCode();
   }

   @Override
   public String toString() {
      return "RoundStatViewModel(roundUuid=" + this.roundUuid + ", stat=" + this.stat + ')';
   }
}
