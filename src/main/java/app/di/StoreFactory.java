/*
 * Provider for WatchInfoDao, built the same way as DaoFactory. On every call, get fetches an
 * AppDatabase from the injected provider and passes it to DatabaseModule.provideStore.
 */
package app.di;

import com.obnonia.androidapp.model.AppDatabase;

import app.watch.cache.dao.WatchInfoDao;

public final class StoreFactory implements javax.inject.Provider {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public StoreFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public WatchInfoDao get() {
        return provideStore(module, appDatabaseProvider.get());
    }

    /**
     * Null-checks the module's result through checkNotNullFromProvides, so a missing WatchInfoDao
     * throws when the provider is asked for one.
     */
    public static WatchInfoDao provideStore(DatabaseModule module, AppDatabase appDatabase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStore(appDatabase));
    }
}
