/*
 * Dagger-style provider whose get() pulls a WatchInfoDao from the injected provider. It hands that
 * DAO and the factory to provideRepository, so each get() yields a newly built repository.
 */
package app.data.watch;

import app.watch.cache.dao.WatchInfoDao;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WatchInfoRepositoryProvider implements Provider {
    private final WatchInfoRepositoryFactory factory;
    private final javax.inject.Provider<WatchInfoDao> watchInfoDaoProvider;

    public WatchInfoRepositoryProvider(WatchInfoRepositoryFactory factory, javax.inject.Provider<WatchInfoDao> watchInfoDaoProvider) {
        this.factory = factory;
        this.watchInfoDaoProvider = watchInfoDaoProvider;
    }

    @Override
    public DataWatchRepository get() {
        return provideRepository(factory, watchInfoDaoProvider.get());
    }

    public static DataWatchRepository provideRepository(WatchInfoRepositoryFactory watchInfoRepositoryFactory, WatchInfoDao watchInfoDao) {
        // Preconditions.checkNotNull throws a NullPointerException if the factory returns null
        // instead of a repository.
        return Preconditions.checkNotNull(watchInfoRepositoryFactory.createRepository(watchInfoDao));
    }
}
