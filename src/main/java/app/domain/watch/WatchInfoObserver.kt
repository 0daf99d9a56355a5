package app.domain.watch

import kotlinx.coroutines.flow.Flow
import result.DatedValue

/**
 * Observes the watch info; null while no watch has reported.
 */
class WatchInfoObserver(private val repository: WatchRepository) {
    fun observe(): Flow<DatedValue<WatchInfo>?> = repository.observeWatchInfo()
}
