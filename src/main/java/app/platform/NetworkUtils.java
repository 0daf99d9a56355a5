/*
 * Checks and watches connectivity through a ConnectivityManager. On API 23 and later, isConnected
 * looks at the active network's transports; on older releases it reads NetworkInfo instead.
 * registerCallback subscribes the caller's callback using a request built from default
 * NetworkRequest settings.
 */
package app.platform;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkUtils {
    public static final boolean isConnected(ConnectivityManager connectivityManager) {
        boolean connected = false;
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        // Only the three listed transports count here, so a network that has only an Ethernet
        // transport returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            // With no active network, the capabilities lookup yields null, and that case is
            // treated as not connected.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Transports 1, 0 and 2: Wi-Fi, cellular and Bluetooth.
            Boolean hasTransport = Boolean.valueOf(networkCapabilities != null ? networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(2) : false);
            return hasTransport.booleanValue();
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active NetworkInfo becomes null and falls through to false.
        Boolean networkConnected = activeNetworkInfo != null ? Boolean.valueOf(activeNetworkInfo.isConnected()) : null;
        if (networkConnected != null && networkConnected.booleanValue()) {
            connected = true;
        }
        return connected;
    }

    public static final void registerCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        // The callback stays registered until the caller unregisters it with this
        // ConnectivityManager.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
    }
}
