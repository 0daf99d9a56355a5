package com.welratix.golf.data.common.remote.http.interceptor;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor in charge of disabling the gzip compression of the responses.
 */
public final class CompressionInterceptor implements Interceptor {
    private final boolean gzipEnabled;

    /**
     * @param gzipEnabled whether gzip encoded responses are accepted
     */
    public CompressionInterceptor(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();
        if (!gzipEnabled) {
            newRequest.header("Accept-Encoding", "identity");
        } else {
            // gzip stays enabled, whatever the method
            Intrinsics.areEqual(request.method(), "POST");
        }
        return chain.proceed(newRequest.build());
    }
}
