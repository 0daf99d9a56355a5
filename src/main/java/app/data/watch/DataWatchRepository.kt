/*
 * Stores watch info in the local cache and exposes it as a flow, mapping between cache entities,
 * domain values and protobuf messages.
 */
package app.data.watch

import app.domain.watch.WatchInfo
import app.domain.watch.WatchRepository
import app.sync2.WatchMessage
import app.util.kotlin.CoroutineScopeKt
import app.watch.cache.dao.WatchInfoDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import result.DatedValue

class DataWatchRepository(
  private val dao: WatchInfoDao,
) : WatchRepository {
  private val scope = CoroutineScopeKt.appScope()

  override fun observeWatchInfo(): Flow<DatedValue<WatchInfo>?> {
    return dao.observeWatchInfo()
      .map { it?.let { entity -> WatchInfoMapperKt.toDomain(entity) } }
  }

  fun saveWatchInfoProtobuf(watchInfo: WatchMessage.WatchDescriptor.WatchInfo) {
    // Returns before the write runs; the upsert happens later on the app scope, so callers cannot
    // wait for it.
    scope.launch {
      dao.upsert(WatchInfoMapperKt.toEntity(watchInfo))
    }
  }
}
