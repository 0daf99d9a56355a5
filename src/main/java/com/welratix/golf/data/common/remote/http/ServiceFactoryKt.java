/*
 * Assembles a RemoteServiceProvider from the connectivity watcher, endpoints, client identity and
 * callbacks. createService first builds a Gson with the round type adapters and a header
 * interceptor from the HttpClient's suppliers and user agent. It then builds the update, no-cache,
 * connectivity, compression and logging interceptors. All of these go, with the token functions
 * and unauthorized callback, to the provider constructor.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnonia.synckotlin.ServerRound;
import com.welratix.golf.data.common.remote.http.interceptor.AppUpdateInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.CompressionInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.ConnectivityInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.LoggingInterceptors;
import com.welratix.golf.data.common.remote.http.interceptor.NoCacheInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import kotlin.Unit;

import okhttp3.Interceptor;

import app.auth.json.TokenJson;
import app.sync.round.network.HeaderInterceptor;

public final class ServiceFactoryKt {
    private static final Gson createGsonConverter() {
        // Registers the round type adapters on a fresh builder, so each call yields a new Gson
        // instance.
        return ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create();
    }

    public static final RemoteServiceProvider createService(ConnectivityWatcher connectivityWatcher, String accountEndPoint,
            String golfEndPoint, String debugEndPoint, HttpClient httpClient, kotlin.jvm.functions.Function0<Unit> onSoftUpdate,
            kotlin.jvm.functions.Function0<Unit> onHardUpdate, kotlin.jvm.functions.Function0<Unit> onUnauthorizedError, kotlin.jvm.functions.Function1<? super TokenJson, Unit> saveToken,
            kotlin.jvm.functions.Function0<TokenProvider.Token> loadToken, PlaceholderHook firstHook, PlaceholderHook secondHook,
            PlaceholderHook thirdHook, String gatewayClientId) {
        Intrinsics.checkNotNullParameter(connectivityWatcher, "connectivityWatcher");
        Intrinsics.checkNotNullParameter(accountEndPoint, "accountEndPoint");
        Intrinsics.checkNotNullParameter(golfEndPoint, "golfEndPoint");
        Intrinsics.checkNotNullParameter(debugEndPoint, "debugEndPoint");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(onSoftUpdate, "onSoftUpdate");
        Intrinsics.checkNotNullParameter(onHardUpdate, "onHardUpdate");
        Intrinsics.checkNotNullParameter(onUnauthorizedError, "onUnauthorizedError");
        Intrinsics.checkNotNullParameter(saveToken, "saveToken");
        Intrinsics.checkNotNullParameter(loadToken, "loadToken");
        String clientId = httpClient.getClientId();
        Gson gson = createGsonConverter();
        kotlin.jvm.functions.Function0<String> installId = httpClient.getInstallId();
        String userAgent = httpClient.getUserAgent();
        kotlin.jvm.functions.Function0<String> acceptLanguage = httpClient.getAcceptLanguage();
        // installId and acceptLanguage are passed uninvoked, so no install id or language value is
        // read while the service is built.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(installId, userAgent, acceptLanguage);
        // Hooks are not supported; any non-null hook fails here.
        if (firstHook != null) {
            // In Java, throw null raises a NullPointerException, so this is how a non-null hook
            // fails.
            throw null;
        }
        if (secondHook != null) {
            throw null;
        }
        if (thirdHook != null) {
            throw null;
        }
        // Takes the hard-update callback first and the soft one second, the reverse of this
        // method's parameter order.
        AppUpdateInterceptor appUpdateInterceptor = new AppUpdateInterceptor(onHardUpdate, onSoftUpdate);
        NoCacheInterceptor noCacheInterceptor = new NoCacheInterceptor();
        // Shares the watcher passed in, whose connected flag follows the process lifecycle.
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(connectivityWatcher);
        // Two instances: gzip for the default clients, none for course downloads.
        CompressionInterceptor gzipInterceptor = new CompressionInterceptor(true);
        CompressionInterceptor noGzipInterceptor = new CompressionInterceptor(false);
        LoggingInterceptors loggingInterceptors = LoggingInterceptors.INSTANCE;
        Interceptor interceptor = loggingInterceptors.getHeadersLogger();
        // Both loggers come from one shared LoggingInterceptors instance; the headers logger and
        // the request logger take different slots in the provider.
        Interceptor networkInterceptor = loggingInterceptors.getRequestLogger();
        // Checked only after gson was created above; the check throws if createGsonConverter
        // returned null.
        Intrinsics.checkNotNullExpressionValue(gson, "createGsonConverter()");
        // Positional arguments with many matching types: the three nulls are the hook slots, and a
        // swap among the String or Interceptor arguments would still compile.
        return new RemoteServiceProvider(clientId, gatewayClientId, accountEndPoint, golfEndPoint, debugEndPoint, gson,
                headerInterceptor, null, null, null, appUpdateInterceptor, noCacheInterceptor,
                connectivityInterceptor, gzipInterceptor, noGzipInterceptor, interceptor,
                networkInterceptor, onUnauthorizedError, saveToken, loadToken);
    }
}
