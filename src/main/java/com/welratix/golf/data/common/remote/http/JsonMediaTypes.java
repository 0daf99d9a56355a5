/*
 * Keeps one parsed JSON media type with UTF-8 charset, reachable both statically and through the
 * Companion instance.
 */
package com.welratix.golf.data.common.remote.http;

import okhttp3.MediaType;

public final class JsonMediaTypes {
    public static final Companion Companion = new Companion(null);

    /**
     * Parsed once at class load, so every caller gets the same MediaType object.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public static final MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final MediaType getJsonMediaType() {
            return JsonMediaTypes.getJsonMediaType();
        }
    }
}
