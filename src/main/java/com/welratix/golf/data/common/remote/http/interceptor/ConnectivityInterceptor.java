/*
 * Stops a request before it is sent when the connectivity watcher reports no connection; otherwise
 * the request goes on unchanged.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import com.welratix.golf.data.common.remote.http.ConnectivityWatcher;
import com.welratix.golf.data.common.remote.http.NetworkUnavailableException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectivityInterceptor implements Interceptor {
    private final ConnectivityWatcher connectivityWatcher;

    public ConnectivityInterceptor(ConnectivityWatcher connectivityWatcher) {
        this.connectivityWatcher = connectivityWatcher;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!connectivityWatcher.isConnected()) {
            // Thrown inside the chain, so the code running the call gets this exception instead of
            // a response.
            throw new NetworkUnavailableException();
        }
        return chain.proceed(request);
    }
}
