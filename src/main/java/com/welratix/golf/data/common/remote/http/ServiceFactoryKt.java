package com.welratix.golf.data.common.remote.http;

import com.obnonia.synckotlin.ServerRound;
import com.welratix.golf.data.common.remote.http.interceptor.AppUpdateInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.CompressionInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.ConnectivityInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.LoggingInterceptors;
import com.welratix.golf.data.common.remote.http.interceptor.NoCacheInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import i.y;

import j.x;

import app.auth.json.TokenJson;
import app.sync.round.network.HeaderInterceptor;

public final class ServiceFactoryKt {
    /**
     * Registers the ServerRound type adapters. A new converter is built on each createService
     * call.
     */
    private static final e.e.c.f_2 createGsonConverter() {
        return ServerRound.Companion.registerTypeAdapters(new e.e.c.g_2()).b();
    }

    /**
     * Only clientId, installId, userAgent and acceptLanguage are taken from httpClient.
     */
    public static final RemoteServiceProvider createService(ConnectivityWatcher connectivityWatcher, String accountEndPoint,
            String golfEndPoint, String debugEndPoint, HttpClient httpClient, i.f0.c.a<y> onSoftUpdate,
            i.f0.c.a<y> onHardUpdate, i.f0.c.a<y> onUnauthorizedError, i.f0.c.l_2<? super TokenJson, y> saveToken,
            i.f0.c.a<TokenProvider.Token> loadToken, PlaceholderHook firstHook, PlaceholderHook secondHook,
            PlaceholderHook thirdHook, String gatewayClientId) {
        i.f0.d.l_2.f(connectivityWatcher, "connectivityWatcher");
        i.f0.d.l_2.f(accountEndPoint, "accountEndPoint");
        i.f0.d.l_2.f(golfEndPoint, "golfEndPoint");
        i.f0.d.l_2.f(debugEndPoint, "debugEndPoint");
        i.f0.d.l_2.f(httpClient, "httpClient");
        i.f0.d.l_2.f(onSoftUpdate, "onSoftUpdate");
        i.f0.d.l_2.f(onHardUpdate, "onHardUpdate");
        i.f0.d.l_2.f(onUnauthorizedError, "onUnauthorizedError");
        i.f0.d.l_2.f(saveToken, "saveToken");
        i.f0.d.l_2.f(loadToken, "loadToken");
        String clientId = httpClient.getClientId();
        e.e.c.f_2 gson = createGsonConverter();
        i.f0.c.a<String> installId = httpClient.getInstallId();
        String userAgent = httpClient.getUserAgent();
        i.f0.c.a<String> acceptLanguage = httpClient.getAcceptLanguage();
        // Receives the installId and acceptLanguage suppliers, not resolved strings.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(installId, userAgent, acceptLanguage);
        // Hooks are not supported; any non-null hook fails here.
        if (firstHook != null) {
            throw null;
        }
        if (secondHook != null) {
            throw null;
        }
        if (thirdHook != null) {
            throw null;
        }
        // The hard update callback comes first here, the reverse of the parameter order in
        // createService.
        AppUpdateInterceptor appUpdateInterceptor = new AppUpdateInterceptor(onHardUpdate, onSoftUpdate);
        CompressionInterceptor compressionInterceptor = new CompressionInterceptor();
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(connectivityWatcher);
        // Two instances, one built with true and one with false. Both are passed on positionally,
        // enabled first.
        NoCacheInterceptor enabledNoCacheInterceptor = new NoCacheInterceptor(true);
        NoCacheInterceptor disabledNoCacheInterceptor = new NoCacheInterceptor(false);
        LoggingInterceptors loggingInterceptors = LoggingInterceptors.INSTANCE;
        x interceptor = loggingInterceptors.interceptor();
        x networkInterceptor = loggingInterceptors.networkInterceptor();
        i.f0.d.l_2.e(gson, "createGsonConverter()");
        // The nulls fill the hook slots, consistent with the rejection above. Arguments are
        // positional, so reordering any of them silently rewires the provider.
        return new RemoteServiceProvider(clientId, gatewayClientId, accountEndPoint, golfEndPoint, debugEndPoint, gson,
                headerInterceptor, null, null, null, appUpdateInterceptor, compressionInterceptor,
                connectivityInterceptor, enabledNoCacheInterceptor, disabledNoCacheInterceptor, interceptor,
                networkInterceptor, onUnauthorizedError, saveToken, loadToken);
    }
}
