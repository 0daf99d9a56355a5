/*
 * Measures distances between coordinates and formats them as text in either meters or yards.
 * Process-wide static state holds the active measurement system, which every formatting call
 * reads. Per-thread scratch Location objects let distanceTo run without allocating. Raw distances
 * come in as meters, and the yard paths convert them before rounding.
 */
package app.geo;

import android.content.Context;
import android.location.Location;

import app.common.R;

import com.obnonia.fungolf.shared.golf.Golf;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class DistanceFormatter {
  public static final DistanceFormatter instance = new DistanceFormatter();

  private static Golf.MeasurementSystem measurementSystem;
  private static final SourceLocation sourceLocation;
  private static final TargetLocation targetLocation;

  static {
    // Yards are chosen only when the default locale equals Locale.US exactly, so en_GB or es_US
    // start in meters.
    measurementSystem = Intrinsics.areEqual(Locale.getDefault(), Locale.US) ? Golf.MeasurementSystem.yards : Golf.MeasurementSystem.meters;

    sourceLocation = new SourceLocation();
    targetLocation = new TargetLocation();
  }

  private DistanceFormatter() {}

  /**
   * Returns the distance in meters, or -1 when the source is null or equals the empty location.
   * Both Location objects are thread-local and are overwritten on every call, so each thread
   * reuses its own pair.
   */
  public final float distanceTo(com.welratix.shared.location.Location source, double lat, double lng) {
    if (source != null && !source.equals(com.welratix.shared.location.Location.Companion.getEmpty())) {
      Location l1 = sourceLocation.get();
      Intrinsics.checkNotNull(l1);
      l1.setLatitude(source.getLat());
      l1.setLongitude(source.getLng());
      Location l2 = targetLocation.get();
      Intrinsics.checkNotNull(l2);
      l2.setLatitude(lat);
      l2.setLongitude(lng);
      return l1.distanceTo(l2);
    } else {
      return -1;
    }
  }

  /**
   * The destination must be non-null, since its coordinates are read before delegating.
   */
  public static final float distanceBetween(com.welratix.shared.location.Location source,
      com.welratix.shared.location.Location destination) {
    DistanceFormatter distanceFormatter = instance;
    return distanceFormatter.distanceTo(source, destination.getLat(), destination.getLng());
  }

  public final Golf.MeasurementSystem getMeasurementSystem() {
    return measurementSystem;
  }

  public final void setMeasurementSystem(Golf.MeasurementSystem measurementSystem) {
    DistanceFormatter.measurementSystem = measurementSystem;
  }

  /**
   * Default-argument bridge: when bit 4 is set in the mask, withSeparator is forced to false and
   * the passed value is ignored.
   */
  public static String formatDistanceDefaults(Context context, float distance, boolean withSeparator, int i_2, Object unused) {
    if ((i_2 & 4) != 0) {
      withSeparator = false;
    }
    return DistanceFormatter.formatDistance(context, distance, withSeparator);
  }

  /**
   * Passes mask 4, so the separator is always off.
   */
  public static final String formatDistanceCompact(Context context, int distance) {
    return formatDistanceDefaults(context, distance, false, 4, null);
  }

  /**
   * withSeparator appends a space after the number in the format argument, and the rounded integer
   * also picks the plural form.
   */
  public static final String formatDistance(Context context, float distance, boolean withSeparator) {
    String string;
    if (measurementSystem == Golf.MeasurementSystem.meters) {
      // Rounding happens before the threshold check, so 999.6 m becomes 1000 and goes to the
      // kilometer branch, where round(0.9996) gives 1 km.
      int meters = MathKt.roundToInt(distance);

      if (meters < 1000) {
        // 100 m
        string = context.getResources().getQuantityString(
            R.plurals.unit_distance_meter,
            meters,
            meters + (withSeparator ? " " : "")
        );
      } else {
        // 10 km
        int kiloMeters = MathKt.roundToInt(distance / 1000f);
        string = context.getResources().getQuantityString(
            R.plurals.unit_distance_kilometer,
            kiloMeters,
            kiloMeters + (withSeparator ? " " : "")
        );
      }
    } else {  // Yards
      int yards = MathKt.roundToInt(instance.metersToYards(distance));

      if (yards < 1760) {
        // 100 yd
        string = context.getResources().getQuantityString(
            R.plurals.unit_distance_yard,
            yards,
            yards + (withSeparator ? " " : "")
        );
      } else {
        // 10 mi
        int miles = (yards + 1760 / 2) / 1760;
        string = context.getResources().getQuantityString(
            R.plurals.unit_distance_mile,
            miles,
            miles + (withSeparator ? " " : "")
        );
      }
    }

    return string;
  }

  /**
   * Returns only the number, with no unit, converted to yards whenever the system is not meters;
   * for example, 100 m in yards gives round(109.36) = "109".
   */
  public static final String roundedDistance(float distance) {
    DistanceFormatter distanceFormatter = instance;
    if (measurementSystem != Golf.MeasurementSystem.meters) {
      distance = distanceFormatter.metersToYards(distance);
    }

    return String.valueOf(MathKt.roundToInt(distance));
  }

  public static final String roundedDistanceInt(int distance) {
    return roundedDistance(distance);
  }

  private final float metersToYards(float meters) {
    // 1.0936133 is the number of yards in one meter.
    return meters * 1.0936133f;
  }

  /**
   * Each thread gets its own Location, created lazily with an empty provider name.
   */
  private static final class SourceLocation extends ThreadLocal<Location> {
    @Override
    protected Location initialValue() {
      return new Location("");
    }
  }

  private static final class TargetLocation extends ThreadLocal<Location> {
    @Override
    protected Location initialValue() {
      return new Location("");
    }
  }
}
