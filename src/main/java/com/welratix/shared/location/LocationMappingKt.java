/*
 * Converts a platform android.location.Location into the app's Location, always tagging it with
 * source FUSED; FusedLocationProvider2 relies on this mapping.
 */
package com.welratix.shared.location;

public final class LocationMappingKt {

    public static final Location toLocation(android.location.Location location) {
        return toFusedLocation(location);
    }

    private static final Location toFusedLocation(android.location.Location location) {
        return Location.Companion.fromAndroidLocation(location, LocationSource.FUSED);
    }
}
