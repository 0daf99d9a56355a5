/*
 * Wraps Android's network callback in an Observable that emits true on onAvailable and false on
 * onLost. Nothing is registered until subscription, each subscriber registers its own callback,
 * and disposing unregisters that callback through the cancellable.
 */
package app.wear.transport;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import io.reactivex.Observable;

import timber.log.Timber;

public final class ConnectivityObserverKt {

    /** Emits true when a network becomes available and false when it is lost. */
    public static final Observable<Boolean> observeNetworkAvailability(ConnectivityManager connectivityManager) {
        return Observable.create(emitter -> {
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Timber.v("Network is Available");
                    emitter.onNext(true);
                }

                @Override
                public void onLost(Network network) {
                    Timber.v("Network is Lost");
                    emitter.onNext(false);
                }
            };
            // From API 24 (N) the callback follows only the system default network. Older releases
            // use a default-built request, which can match several networks, so each network may
            // report its own availability and loss.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
            emitter.setCancellable(() -> connectivityManager.unregisterNetworkCallback(networkCallback));
        });
    }
}
