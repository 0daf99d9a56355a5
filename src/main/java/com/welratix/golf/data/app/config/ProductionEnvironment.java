/*
 * A single shared AppRepository whose configuration is built anew on each request, always for the
 * production backend.
 */
package com.welratix.golf.data.app.config;

import app.config.AppRepository;
import app.config.ApplicationConfiguration;

public final class ProductionEnvironment extends AppRepository {

    public static final ProductionEnvironment INSTANCE = new ProductionEnvironment();

    private ProductionEnvironment() {
        // NO-OP
    }

    @Override
    public ApplicationConfiguration getConfiguration() {
        // Mask 1 makes the defaulting helper ignore the null and use PROD.
        return ApiConfigsKt.createDefaultConfig$default(null, 1, null);
    }
}
