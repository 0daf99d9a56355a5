/*
 * Holds two shared interceptors, built once when the class loads. headersLogger writes request and
 * response lines and headers to Timber under the OkHttp tag. requestLogger reports each request's
 * method and URL as an event through Logger, then passes the request on unchanged.
 */
package com.welratix.golf.data.common.remote.http.interceptor;

import app.util.log.Logger;

import java.io.IOException;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public final class LoggingInterceptors {
    public static final LoggingInterceptors INSTANCE = new LoggingInterceptors();
    private static final Interceptor headersLogger;
    private static final Interceptor requestLogger;

    static {
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
        // HEADERS logs request and status lines plus headers but no bodies, so streamed bodies are
        // left unread.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        headersLogger = loggingInterceptor;
        requestLogger = chain -> logRequest(chain);
    }

    private LoggingInterceptors() {}

    /**
     * Reports the method and url of each request as an event, then proceeds with it.
     */
    private static Response logRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The payload nests method and url under an http key, for example {http={method=GET,
        // url=…/courses.json}}.
        Logger.log$default("Http Request",
                MapsKt.mapOf(TuplesKt.to("http", MapsKt.mapOf(TuplesKt.to("method", request.method()),
                        TuplesKt.to("url", request.url().toString())))),
                null, false, 12, null);
        return chain.proceed(request);
    }

    public final Interceptor getHeadersLogger() {
        return headersLogger;
    }

    public final Interceptor getRequestLogger() {
        return requestLogger;
    }
}
