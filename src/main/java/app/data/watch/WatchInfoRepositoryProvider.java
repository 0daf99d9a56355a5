package app.data.watch;

import app.watch.cache.dao.WatchInfoDao;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WatchInfoRepositoryProvider implements Provider {
    public static DataWatchRepository provideRepository(WatchInfoRepositoryFactory watchInfoRepositoryFactory, WatchInfoDao watchInfoDao) {
        // Fails at once with an exception if the factory returns null.
        return Preconditions.checkNotNull(watchInfoRepositoryFactory.createRepository(watchInfoDao));
    }
}
