/*
 * Adapts MarketingRepositoryProvider to a javax.inject Provider, so each get() asks the provider
 * for the repository.
 */
package app.marketing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingRepositoryFactory implements Provider {
    private final MarketingRepositoryProvider factory;

    public MarketingRepositoryFactory(MarketingRepositoryProvider factory) {
        this.factory = factory;
    }

    @Override
    public MarketingRepositoryImpl get() {
        return provideMarketingRepository(factory);
    }


    public static MarketingRepositoryImpl provideMarketingRepository(MarketingRepositoryProvider factory) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if provideRepository
        // returns null, so a null result fails here.
        return Preconditions.checkNotNullFromProvides(factory.provideRepository());
    }
}
