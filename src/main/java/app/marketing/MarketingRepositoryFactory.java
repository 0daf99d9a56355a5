package app.marketing;

import f.b.Preconditions;

import h.a.Provider;

public final class MarketingRepositoryFactory implements Provider {

    /**
     * Delegates to the provider, so the result is always the module's shared repository.
     */
    public static MarketingRepositoryImpl provideMarketingRepository(MarketingRepositoryProvider factory) {
        return Preconditions.c(factory.provideRepository());
    }
}
