/*
 * Immutable JSON model of the user's preferences, which Gson maps through the serialized field
 * names. It provides value equality, hashing and a readable string, each built over all five
 * fields.
 */
package app.preferences.remote;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreferencesJson {
   @SerializedName("hole_tracking")
   private final String holeTracking;
   /**
    * The edition time is carried exactly as received; this class does no unit conversion on it.
    */
   @SerializedName("edition_date")
   private final long lastEditionTimestamp;
   @SerializedName("measurement_system")
   private final String measurementSystem;
   @SerializedName("prefers_watch_gps")
   private final boolean prefersWatchGps;
   @SerializedName("watch_target")
   private final String smartTarget;

   /**
    * measurementSystem may be null, while a null smartTarget or holeTracking fails the parameter
    * check.
    */
   public UserPreferencesJson(String measurementSystem, boolean prefersWatchGps, String smartTarget, String holeTracking, long lastEditionTimestamp) {
      Intrinsics.checkNotNullParameter(smartTarget, "smartTarget");
      Intrinsics.checkNotNullParameter(holeTracking, "holeTracking");
      this.measurementSystem = measurementSystem;
      this.prefersWatchGps = prefersWatchGps;
      this.smartTarget = smartTarget;
      this.holeTracking = holeTracking;
      this.lastEditionTimestamp = lastEditionTimestamp;
   }

   public final String getHoleTracking() {
      return this.holeTracking;
   }

   public final long getLastEditionTimestamp() {
      return this.lastEditionTimestamp;
   }

   public final String getMeasurementSystem() {
      return this.measurementSystem;
   }

   public final boolean getPrefersWatchGps() {
      return this.prefersWatchGps;
   }

   public final String getSmartTarget() {
      return this.smartTarget;
   }

   /**
    * Two instances are equal only when all five fields match; measurementSystem is compared
    * null-safely.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserPreferencesJson)) {
         return false;
      } else {
         UserPreferencesJson that = (UserPreferencesJson)other;
         if (!Intrinsics.areEqual(this.measurementSystem, that.measurementSystem)) {
            return false;
         } else if (this.prefersWatchGps != that.prefersWatchGps) {
            return false;
         } else if (!Intrinsics.areEqual(this.smartTarget, that.smartTarget)) {
            return false;
         } else if (!Intrinsics.areEqual(this.holeTracking, that.holeTracking)) {
            return false;
         } else {
            return this.lastEditionTimestamp == that.lastEditionTimestamp;
         }
      }
   }

   /**
    * Combines the fields with the usual multiplier of 31, using the same five fields as equals so
    * that equal objects hash alike. A null measurementSystem contributes 0 and the boolean
    * contributes 1 or 0. For example, a null system with true gives 0*31+1 = 1 before the strings
    * are mixed in.
    */
   public int hashCode() {
      String measurementSystem = this.measurementSystem;
      int result;
      if (measurementSystem == null) {
         result = 0;
      } else {
         result = measurementSystem.hashCode();
      }

      int prefersWatchGps = this.prefersWatchGps ? 1 : 0;

      return (((result * 31 + prefersWatchGps) * 31 + this.smartTarget.hashCode()) * 31 + this.holeTracking.hashCode()) * 31 + Long.hashCode(this.lastEditionTimestamp);
   }

   /**
    * Lists the fields in constructor order and prints null for a missing measurementSystem.
    */
   public String toString() {
      String measurementSystem = this.measurementSystem;
      boolean prefersWatchGps = this.prefersWatchGps;
      String smartTarget = this.smartTarget;
      String holeTracking = this.holeTracking;
      long lastEditionTimestamp = this.lastEditionTimestamp;
      StringBuilder builder = new StringBuilder("UserPreferencesJson(measurementSystem=");
      builder.append(measurementSystem);
      builder.append(", prefersWatchGps=");
      builder.append(prefersWatchGps);
      builder.append(", smartTarget=");
      builder.append(smartTarget);
      builder.append(", holeTracking=");
      builder.append(holeTracking);
      builder.append(", lastEditionTimestamp=");
      builder.append(lastEditionTimestamp);
      builder.append(")");
      return builder.toString();
   }
}
