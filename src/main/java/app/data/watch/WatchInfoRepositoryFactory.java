package app.data.watch;

import app.watch.cache.dao.WatchInfoDao;
import i.f0.d.Intrinsics;

public final class WatchInfoRepositoryFactory {
    /**
     * Builds a new repository on every call. Nothing is cached here.
     */
    public final DataWatchRepository createRepository(WatchInfoDao watchInfoDao) {
        Intrinsics.checkNotNullParameter(watchInfoDao, "dao");
        return new DataWatchRepository(watchInfoDao);
    }
}
