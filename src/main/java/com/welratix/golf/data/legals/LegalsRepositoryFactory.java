package com.welratix.golf.data.legals;

import f.b.Preconditions;

import h.a.Provider;

public final class LegalsRepositoryFactory implements Provider<LegalsRepository> {

    @Override
    public LegalsRepository get() {
        // A fresh module per call, but the repository is always the same shared instance.
        return provideLegalsRepository(new LegalsModule());
    }

    public static LegalsRepository provideLegalsRepository(LegalsModule module) {
        return Preconditions.c(module.getLegalsRepository());
    }

}
