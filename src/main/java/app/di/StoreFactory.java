package app.di;

import com.obnonia.androidapp.model.AppDatabase;

import app.watch.cache.dao.WatchInfoDao;

public final class StoreFactory implements javax.inject.Provider {
    /**
     * Static provider; delegates to module.provideStore with the given database.
     */
    public static WatchInfoDao provideStore(DatabaseModule module, AppDatabase appDatabase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStore(appDatabase));
    }
}
