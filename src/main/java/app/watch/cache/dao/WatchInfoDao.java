/*
 * Contract for the watch info cache: a Flow of the stored entity, and an upsert that takes a
 * Continuation as a suspending call.
 */
package app.watch.cache.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class WatchInfoDao {
    public abstract Flow<WatchInfoEntity> observeWatchInfo();

    public abstract Object upsert(WatchInfoEntity watchInfoEntity, Continuation<? super Unit> continuation);
}
