package com.welratix.golf.data.app.config;

import kotlin.jvm.internal.Intrinsics;

import app.config.ApplicationConfiguration;

public final class ApiConfigsKt {
    /**
     * The version is fixed at 1 and the base URLs are the same for every backend type; only the
     * type differs.
     */
    public static final ApplicationConfiguration createConfig(ApplicationConfiguration.Backend.Environment backendType) {
        Intrinsics.checkNotNullParameter(backendType, "backendType");
        // The setting golf.api.host ("http://127.0.0.1:8080") points both servers at another host, such as the stand-in backend.
        String golfHost = System.getProperty("golf.api.host", "https://api.backend.example"), accountHost = System.getProperty("golf.api.host", "https://apis.accounts.example");
        return new ApplicationConfiguration(1, new ApplicationConfiguration.Backend(backendType, golfHost + "/api/1.0/", accountHost + "/login/", accountHost + "/debug/"));
    }

    // Falls back to the production backend when bit 0 of the mask is set.
    public static ApplicationConfiguration createDefaultConfig$default(ApplicationConfiguration.Backend.Environment backendType, int mask, Object marker) {
        if((mask & 1) != 0) {
            backendType = ApplicationConfiguration.Backend.Environment.PROD;
        }

        return createConfig(backendType);
    }

}
