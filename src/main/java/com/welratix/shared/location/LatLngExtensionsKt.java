/*
 * Copies a Location's latitude and longitude into a new result.LatLng.
 */
package com.welratix.shared.location;

import result.LatLng;

public final class LatLngExtensionsKt {
    public static final LatLng toLatLng(Location location) {
        return new LatLng(location.getLat(), location.getLng());
    }
}
