/*
 * Derives values from Shot coordinates: the straight-line distance between a shot's initial and
 * final points, or null while no final point is set, and conversion of a LatLng to the shared
 * location type.
 */
package com.obnonia.androidapp.model;

import android.location.Location;

public final class ShotKt {

    public static final Double getShotDistance(Shot shot) {
        Shot.LatLng finalLocation = shot.getFinalLocation();
        return finalLocation == null ? null : Double.valueOf(distanceBetween(shot.getInitialLocation(), finalLocation));
    }

    private static final float distanceBetween(Shot.LatLng initialLocation, Shot.LatLng finalLocation) {
        // Location.distanceBetween writes the distance in metres into res[0]. A one-element array
        // is enough because no bearing is read back.
        float[] res = {0.0F};
        Location.distanceBetween(initialLocation.getLat(), initialLocation.getLng(), finalLocation.getLat(),
                finalLocation.getLng(), res);
        return res[0];
    }

    public static final com.welratix.shared.location.Location toSharedLocation(Shot.LatLng latLng) {
        return com.welratix.shared.location.Location.Companion.create(latLng.getLat(), latLng.getLng());
    }
}
