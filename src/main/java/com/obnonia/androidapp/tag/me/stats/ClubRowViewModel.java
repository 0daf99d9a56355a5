/*
 * An immutable value holder for one club row: a club name plus its average and maximum distance.
 * Each value is exposed through a getter. Two rows with the same name and distances are equal and
 * hash alike, even when they were created separately.
 */
package com.obnonia.androidapp.tag.me.stats;

import kotlin.jvm.internal.Intrinsics;

public final class ClubRowViewModel {
   private final String clubName;
   private final double averageDistance;
   private final double maxDistance;

   public ClubRowViewModel(String clubName, double averageDistance, double maxDistance) {
      // A null name throws here, so clubName is never null afterwards and hashCode can call it
      // without a check.
      Intrinsics.checkNotNullParameter(clubName, "clubName");
      this.clubName = clubName;
      this.averageDistance = averageDistance;
      this.maxDistance = maxDistance;
   }

   public final double getAverageDistance() {
      return this.averageDistance;
   }

   public final String getClubName() {
      return this.clubName;
   }

   public final double getMaxDistance() {
      return this.maxDistance;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClubRowViewModel)) {
         return false;
      } else {
         ClubRowViewModel that = (ClubRowViewModel)other;
         if (!Intrinsics.areEqual(this.clubName, that.clubName)) {
            return false;
         } else if (!Intrinsics.areEqual((Object)this.averageDistance, (Object)that.averageDistance)) {
            return false;
         } else {
            return Intrinsics.areEqual((Object)this.maxDistance, (Object)that.maxDistance);
         }
      }
   }

   @Override
   public int hashCode() {
      // Multiplying by 31 before each addition makes field order matter: the result is
      // (nameHash*31+avgHash)*31+maxHash, in wrapping int arithmetic.
      return (this.clubName.hashCode() * 31 + Double.hashCode(this.averageDistance)) * 31 + Double.hashCode(this.maxDistance);
   }

   @Override
   public String toString() {
      return "ClubRowViewModel(clubName=" + this.clubName + ", averageDistance=" + this.averageDistance + ", maxDistance=" + this.maxDistance + ')';
   }
}
