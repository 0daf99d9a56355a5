package com.welratix.golf.data.common.remote.http.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RequestUrlUtils {

    /**
     * Replaces every occurrence of the {@code parameterName} placeholder in the current request url
     * with {@code value}.
     *
     * @param parameterName placeholder to replace.
     * @param value replacement value.
     * @return a copy of this request with {@code parameterName} replaced by {@code value}, or an
     * unchanged copy if the new url is not valid.
     */
    public static Request withQueryParam(Request request, String parameterName, String value) {
        return addQueryParam(request, parameterName, value);
    }

    private static Request addQueryParam(Request request, String parameterName, String value) {
        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder(request.url().toString().replace(parameterName, value));
        if (urlBuilder != null) {
            builder.url(urlBuilder.build());
        }
        return builder.build();
    }
}
