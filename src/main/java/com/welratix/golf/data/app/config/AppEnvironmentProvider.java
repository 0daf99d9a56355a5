/*
 * Supplies the one shared ProductionEnvironment instance whenever an environment is requested.
 */
package com.welratix.golf.data.app.config;

public final class AppEnvironmentProvider {
    public final ProductionEnvironment getEnvironment() {
        return ProductionEnvironment.INSTANCE;
    }
}
