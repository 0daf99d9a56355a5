package app.domain.watch

import kotlinx.coroutines.flow.Flow
import result.DatedValue

/**
 * The stored watch info, with the time it was last received.
 */
interface WatchRepository {
    fun observeWatchInfo(): Flow<DatedValue<WatchInfo>?>
}
