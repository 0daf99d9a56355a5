/*
 * Supplies empty provider-enabled and status-changed callbacks, so subclasses only need to
 * implement the rest, such as onLocationChanged.
 */
package com.welratix.shared.location;

import android.location.LocationListener;
import android.os.Bundle;

public abstract class NoOpLocationListener implements LocationListener {

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
