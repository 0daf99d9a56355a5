/*
 * Builds a new DataWatchRepository around the given WatchInfoDao on every call, with no caching.
 */
package app.data.watch;

import app.watch.cache.dao.WatchInfoDao;
import kotlin.jvm.internal.Intrinsics;

public final class WatchInfoRepositoryFactory {
    public final DataWatchRepository createRepository(WatchInfoDao watchInfoDao) {
        Intrinsics.checkNotNullParameter(watchInfoDao, "dao");
        return new DataWatchRepository(watchInfoDao);
    }
}
