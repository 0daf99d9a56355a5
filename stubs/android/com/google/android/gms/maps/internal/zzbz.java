/*
 * Stand-in (not the library's class): in play-services-maps this class loads the map renderer that Google Play
 * services installs on a device (its CreatorImpl). Play services can't be had here, so the maps library
 * (SupportMapFragment, MapsInitializer, GoogleMap, CameraUpdateFactory, BitmapDescriptorFactory, all real) gets the
 * plain renderer of StandInMapRenderer instead. Only the member the library calls.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;

public class zzbz {
    private static zze creator;

    public static synchronized zze zza(Context context) {
        if (creator == null) {
            creator = StandInMapRenderer.creator();
        }
        return creator;
    }
}
