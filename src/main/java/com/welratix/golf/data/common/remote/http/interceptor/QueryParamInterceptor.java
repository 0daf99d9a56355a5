package com.welratix.golf.data.common.remote.http.interceptor;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class QueryParamInterceptor implements Interceptor {
    private String parameterName;
    private Function0<String> valueProvider;

    public QueryParamInterceptor(String parameterName, Function0<String> valueProvider) {
        this.parameterName = parameterName;
        this.valueProvider = valueProvider;
    }

    /**
     * Replaces the {@code parameterName} placeholder in the current request url with the value
     * returned by {@code valueProvider}, or keeps the request as it is if no other value is available.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String value = valueProvider.invoke();
        return chain.proceed(value != null && !Intrinsics.areEqual(value, parameterName)
                ? RequestUrlUtils.withQueryParam(request, parameterName, value)
                : request);
    }
}
