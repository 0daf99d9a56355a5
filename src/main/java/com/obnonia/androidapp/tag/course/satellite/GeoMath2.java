/*
 * Does spherical-earth geometry on Maps LatLng values: great-circle angle and distance, initial
 * bearing, the destination reached from a start point, and spherical interpolation. Every public
 * method takes coordinates in degrees and converts them to radians before the trigonometry.
 * Lengths use a sphere of radius 6,371,009 m, so angles and metres convert by that one factor. The
 * haversine sum, central angle and range wrapping come from GeoMath.
 */
package com.obnonia.androidapp.tag.course.satellite;

import com.google.android.gms.maps.model.LatLng;

public class GeoMath2 {

  /**
   * Returns the central angle between the points in radians, not degrees.
   */
  public static double angularDistance(LatLng a, LatLng b) {
    final double aLatRad = Math.toRadians(a.latitude);
    final double aLngRad = Math.toRadians(a.longitude);
    final double bLatRad = Math.toRadians(b.latitude);
    final double bLngRad = Math.toRadians(b.longitude);
    return haversineAngle(aLatRad, aLngRad, bLatRad, bLngRad);
  }

  public static double distanceMeters(LatLng a, LatLng b) {
    // Arc length is angle times radius: an angle of 0.001 rad gives about 6371 m.
    return angularDistance(a, b) * 6.371009E06;
  }

  /**
   * Computes the initial great-circle bearing in degrees with atan2(y, x), wrapped to -180..180,
   * where 0 is north. Going east along the equator, both latitudes are 0, so x = 0, y =
   * sin(deltaLon) > 0, and the result is 90.
   */
  public static double bearing(LatLng source, LatLng destination) {
    final double latA = Math.toRadians(source.latitude);
    final double lonA = Math.toRadians(source.longitude);
    final double latB = Math.toRadians(destination.latitude);
    final double lonB = Math.toRadians(destination.longitude);
    final double deltaLon = lonB - lonA;
    final double y = Math.sin(deltaLon) * Math.cos(latB);
    final double x = Math.cos(latA) * Math.sin(latB) - Math.sin(latA) * Math.cos(latB) * Math.cos(deltaLon);
    final double angle = Math.toDegrees(Math.atan2(y, x));
    return GeoMath.wrapToRange(angle, -180d, 180d);
  }

  /**
   * Converts metres to an angle on the sphere, then solves for latitude with asin and longitude
   * with atan2. For example, bearing 0 from (0, 0) over 111195 m gives distRad of about 0.017453,
   * which is about latitude 1. The longitude is not wrapped, so it can go past ±180.
   */
  public static LatLng destination(LatLng pos, double meters, double bearingDegrees) {
     final double distRad = meters / 6.371009E06;
     final double bearingRad = Math.toRadians(bearingDegrees);
     final double latRad = Math.toRadians(pos.latitude);
     final double lonRad = Math.toRadians(pos.longitude);

     final double sinDistRad = Math.sin(distRad);
     final double cosDistRad = Math.cos(distRad);

     final double sinLat = Math.sin(latRad);
     final double cosLat = Math.cos(latRad);

     final double sinDistCosLat = sinDistRad * cosLat;
     final double sinDestLat = cosDistRad * sinLat + Math.cos(bearingRad) * sinDistCosLat;
     final double destLatRad = Math.asin(sinDestLat);
     final double destLonRad = lonRad + Math.atan2(sinDistCosLat * Math.sin(bearingRad), cosDistRad - sinLat * sinDestLat);

     return new LatLng(Math.toDegrees(destLatRad), Math.toDegrees(destLonRad));
  }

  /**
   * All arguments are in radians; the haversine sum and its conversion to a central angle are done
   * in GeoMath.
   */
  public static double haversineAngle(double lat1, double lon1, double lat2, double lon2) {
    final double deltaLon = lon1 - lon2;
    final double haversine = GeoMath.haversineSum(lat1, lat2, deltaLon);
    return GeoMath.centralAngle(haversine);
  }

  public static LatLng interpolate(
      final LatLng from,
      final LatLng to,
      final double fraction
  ) {
    final double fromLat = Math.toRadians(from.latitude);
    final double fromLng = Math.toRadians(from.longitude);
    final double toLat = Math.toRadians(to.latitude);
    final double toLng = Math.toRadians(to.longitude);
    final double cosFromLat = Math.cos(fromLat);
    final double cosToLat = Math.cos(toLat);

    // Computes Spherical interpolation coefficients.
    final double angle = angularDistance(from, to);
    final double sinAngle = Math.sin(angle);
    // When sin(angle) is near zero, the points nearly coincide or are nearly opposite. The slerp
    // weights below would then divide by almost nothing, so it falls back to straight
    // interpolation of the degree values.
    if (sinAngle < 1E-6) {
      return new LatLng(
          from.latitude + fraction * (to.latitude - from.latitude),
          from.longitude + fraction * (to.longitude - from.longitude));
    }
    // These are slerp weights: fraction 0 gives a = 1 and b = 0, returning from, and fraction 1
    // returns to. Values outside 0..1 extrapolate along the same great circle.
    final double a = Math.sin((1 - fraction) * angle) / sinAngle;
    final double b = Math.sin(fraction * angle) / sinAngle;

    // Converts from polar to vector and interpolate.
    final double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
    final double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
    final double z = a * Math.sin(fromLat) + b * Math.sin(toLat);

    // Converts interpolated vector back to polar.
    final double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
    final double lng = Math.atan2(y, x);

    return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
  }

}
