package com.welratix.golf.data.common.remote.http;

import j.y;

public final class JsonMediaTypes {
    public static final Companion Companion = new Companion(null);

    /**
     * Built once at class load and shared; the charset is part of the media type string.
     */
    private static final y JSON_MEDIA_TYPE = y.c.a("application/json; charset=utf-8");

    public static final y getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    /**
     * Forwards to the static getter and holds no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(i.f0.d.g_2 marker) {
            this();
        }

        public final y getJsonMediaType() {
            return JsonMediaTypes.getJsonMediaType();
        }
    }
}
