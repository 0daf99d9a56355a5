/*
 * Wraps Android location updates in an RxJava Flowable. Each subscription to observeLocation runs
 * requestLocationUpdates, which registers a listener with LocationManager and forwards every fix
 * to the emitter as a package Location tagged FUSED. If registering with the fused provider
 * throws, the error is logged and the same listener is registered with GPS instead. Cancelling the
 * subscription runs the cancellable, which unregisters the listener. The LATEST strategy keeps
 * only the newest undelivered fix when the subscriber falls behind.
 */
package com.welratix.shared.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import timber.log.Timber

object FusedLocationProvider {

    private fun requestLocationUpdates(
        context: Context,
        emitter: FlowableEmitter<Location>
    ) {
        val locationListener = object : NoOpLocationListener() {

            override fun onLocationChanged(location: android.location.Location) {
                emitter.onNext(Location.fromAndroidLocation(location, LocationSource.FUSED))
            }

            override fun onProviderDisabled(provider: String) {
                // A disabled provider ends the stream with an error, so subscribers must
                // resubscribe to get more fixes.
                emitter.onError(Exception("Provider $provider has been disabled"))
            }
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // Asks for updates at most every 3000 ms with no minimum distance, and delivers
            // callbacks on the main looper, so the listener runs on the main thread.
            locationManager.requestLocationUpdates(
                LocationManager.FUSED_PROVIDER,
                3000L,
                0f,
                locationListener,
                Looper.getMainLooper()
            )
        } catch (e: Exception) {
            Timber.e(e, "Fused location not available on the device.")

            // Fall back to the GPS provider when the fused one is unavailable
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                3000L,
                0f,
                locationListener,
                Looper.getMainLooper()
            )
        }

        // RxJava runs this on dispose and after onError, so the listener is also removed once the
        // provider-disabled error fires.
        emitter.setCancellable {
            removeLocationUpdates(locationManager, locationListener)
        }
    }

    private fun removeLocationUpdates(
        locationManager: LocationManager,
        locationListener: NoOpLocationListener
    ) {
        locationManager.removeUpdates(locationListener)
    }

    /**
     * The caller must already hold location permission; without it, both registration calls throw
     * and the stream ends in error.
     */
    @SuppressLint("MissingPermission")
    fun observeLocation(context: Context): Flowable<Location> {
        // Each subscriber gets its own listener registration, because the lambda runs once per
        // subscription.
        return Flowable.create({ emitter ->
            requestLocationUpdates(context, emitter)
        }, BackpressureStrategy.LATEST)
    }
}
