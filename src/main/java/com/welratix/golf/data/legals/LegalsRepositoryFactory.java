/*
 * Dagger-style provider for LegalsRepository. Each get builds a new LegalsModule, but every call
 * still returns the same holder instance.
 */
package com.welratix.golf.data.legals;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalsRepositoryFactory implements Provider<LegalsRepository> {

    @Override
    public LegalsRepository get() {
        return provideLegalsRepository(new LegalsModule());
    }

    public static LegalsRepository provideLegalsRepository(LegalsModule module) {
        // Throws if the module returns null instead of passing a null repository on.
        return Preconditions.checkNotNullFromProvides(module.getLegalsRepository());
    }

}
