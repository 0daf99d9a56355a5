/*
 * Rewrites every request with CacheControl.FORCE_NETWORK, so OkHttp sends it to the server instead
 * of answering from its cache; the response is passed back untouched.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(
                chain.request().newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build()
        );
    }
}
