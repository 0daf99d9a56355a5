package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.app.config.ProductionEnvironment;

import i.f0.d.m_2;

/**
 * Singleton that reads the install id from ProductionEnvironment on every call instead of caching
 * it.
 */
final class InstallIdSupplier extends m_2<String> implements i.f0.c.a<String> {
    public static final InstallIdSupplier INSTANCE = new InstallIdSupplier();

    InstallIdSupplier() {
        super(0);
    }

    @Override
    public final String b() {
        return ProductionEnvironment.Companion.getInstallId();
    }
}
