/*
 * Supplies the install id on demand: each invoke() reads the application UUID from the production
 * environment singleton, so nothing is cached here.
 */
package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.app.config.ProductionEnvironment;

import kotlin.jvm.internal.Lambda;

final class InstallIdSupplier extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final InstallIdSupplier INSTANCE = new InstallIdSupplier();

    InstallIdSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return ProductionEnvironment.INSTANCE.getApplicationUuid();
    }
}
