/*
 * Provider for RoundDao. Each call to get first pulls an AppDatabase from the injected database
 * provider, then asks DatabaseModule for that database's RoundDao.
 */
package app.di;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.dao.RoundDao;

public final class DaoFactory implements javax.inject.Provider {
    private final DatabaseModule module;
    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DaoFactory(DatabaseModule module, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public RoundDao get() {
        return provideDao(module, appDatabaseProvider.get());
    }

    /**
     * Static form usable without a factory instance. A null DAO from the module fails the
     * checkNotNullFromProvides check instead of being returned.
     */
    public static RoundDao provideDao(DatabaseModule module, AppDatabase appDatabase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDao(appDatabase));
    }
}
