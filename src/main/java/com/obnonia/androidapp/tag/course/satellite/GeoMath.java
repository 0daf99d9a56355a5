/*
 * Spherical-distance helpers (haversine, central angle) and angle wrapping, all in radians.
 */
package com.obnonia.androidapp.tag.course.satellite;

public class GeoMath {

    static double centralAngle(double haversineSum) {
        return 2.0 * Math.asin(Math.sqrt(haversineSum));
    }

    static double haversine(double theta) {
        double sine = Math.sin(0.5 * theta);
        return sine * sine;
    }

    static double haversineSum(double startLatRadians, double endLatRadians, double deltaLongRadians) {
        return haversine(startLatRadians - endLatRadians) + haversine(deltaLongRadians)
                * Math.cos(startLatRadians) * Math.cos(endLatRadians);
    }

    static double positiveModulo(double a, double b) {
        // Result lies in [0, b) for positive b: a = -1, b = 360 gives -1 + 360 = 359, then 359 %
        // 360 = 359.
        return ((a % b) + b) % b;
    }

    static double wrapToRange(double value, double start, double end) {
        if (value >= start && value < end) {
            return value;
        } else {
            // Example: 190 in [-180, 180) gives -180 + positiveModulo(370, 360) = -170.
            return start + positiveModulo(value - start, end - start);
        }
    }

}
