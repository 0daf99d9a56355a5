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
        return new ApplicationConfiguration(1, new ApplicationConfiguration.Backend(backendType, "https://api.backend.example/api/1.0/", "https://apis.accounts.example/login/", "https://apis.accounts.example/debug/"));
    }

    // Falls back to the production backend when bit 0 of the mask is set.
    public static ApplicationConfiguration createDefaultConfig$default(ApplicationConfiguration.Backend.Environment backendType, int mask, Object marker) {
        if((mask & 1) != 0) {
            backendType = ApplicationConfiguration.Backend.Environment.PROD;
        }

        return createConfig(backendType);
    }

}
