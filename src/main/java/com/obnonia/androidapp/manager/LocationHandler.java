/*
 * Kotlin function object that LocationManager uses as its per-location handler. Only a location
 * whose isValid() is true is kept: it becomes the last location and is pushed into the replay
 * subject behind getLocationFlow.
 */
package com.obnonia.androidapp.manager;

import com.welratix.shared.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LocationHandler extends Lambda implements Function1 {
    public static final LocationHandler INSTANCE = new LocationHandler();

    LocationHandler() {
        super(1);
    }

    public final void handleLocation(Location location) {
        if (location.isValid()) {
            LocationManager.INSTANCE.setLastLocation(location);
            LocationManager.INSTANCE.getLastLocationReplay().onNext(location);
        }
    }

    @Override
    public Object invoke(Object value) {
        this.handleLocation((Location)value);
        return Unit.INSTANCE;
    }

}
