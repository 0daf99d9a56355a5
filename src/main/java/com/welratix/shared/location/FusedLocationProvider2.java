/*
 * Wraps the Google Play fused location client in RxJava types and converts each platform fix into
 * the app's Location with source FUSED. getLastLocation returns one cached fix as a Single.
 * requestLocationUpdates2 turns callback updates into a Flowable that registers on subscribe and
 * unregisters on dispose. The two LocationRequest constants are shared by every caller through the
 * singleton.
 */
package com.welratix.shared.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import app.util.log.Logger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public final class FusedLocationProvider2 {

    public static final FusedLocationProvider2 INSTANCE = new FusedLocationProvider2();

    /**
     * Asks for high-accuracy fixes every 3000 ms, and is the request used by the one-argument
     * requestLocationUpdates2.
     */
    private static final LocationRequest highAccuracyRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(3000L);

    /**
     * Balanced-power request with a 10000 ms interval.
     */
    private static final LocationRequest balancedRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(10000L);

    private FusedLocationProvider2() {
    }

    public final LocationRequest getHighAccuracyRequest() {
        return highAccuracyRequest;
    }

    /**
     * Lint's permission check is suppressed, so location permission must already be granted before
     * subscribing.
     */
    @SuppressLint("MissingPermission")
    public final Single<Location> getLastLocation(Context context) {
        return Single.create(emitter -> {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

            Task<android.location.Location> lastLocation = client.getLastLocation();
            // When the platform has no cached fix, the result is null, and it is emitted as the
            // unknown Location rather than as an error.
            lastLocation.addOnSuccessListener(result ->
                    emitter.onSuccess(result == null ? Location.Companion.getUnknown() : LocationMappingKt.toLocation(result)));
            lastLocation.addOnFailureListener(e -> emitter.onError(e));
        });
    }

    public final Flowable<Location> requestLocationUpdates2(Context context) {
        return requestLocationUpdates2(context, highAccuracyRequest);
    }

    @SuppressLint("MissingPermission")
    public final Flowable<Location> requestLocationUpdates2(Context context, LocationRequest locationRequest) {

        Logger.log$default("Fused::requestLocation()", null, null, false, 14, null);
        // This block runs once per subscription, so each subscriber gets its own callback and
        // registration. LATEST backpressure keeps only the newest fix when the consumer lags.
        return Flowable.create(emitter -> {
            Logger.log$default("Fused::requestLocation() create", null, null, false, 14, null);
            LocationCallback locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Results that carry no last location are dropped rather than emitted.
                    android.location.Location lastLocation = locationResult == null ? null : locationResult.getLastLocation();
                    if (lastLocation != null) {
                        emitter.onNext(LocationMappingKt.toLocation(lastLocation));
                    }
                }
            };

            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            // The cancellable is set before the request starts, so disposing at any point removes
            // this callback and stops updates.
            emitter.setCancellable(() -> {
                Logger.log$default("Remove location updates", null, null, false, 14, null);
                client.removeLocationUpdates(locationCallback);
            });
            // Callbacks are delivered on the main looper, and a failed registration ends the
            // stream with that error.
            client.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    .addOnFailureListener(e -> emitter.onError(e));

        }, BackpressureStrategy.LATEST);
    }
}
