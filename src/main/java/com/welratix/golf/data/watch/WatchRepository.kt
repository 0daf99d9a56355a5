/*
 * Serves watch state from two sources: a DAO holding stored watch info, and a paired-watches
 * watcher whose discovered watches are republished through a state flow with already-paired ones
 * removed. Saving protobuf info writes to the DAO and then raises an in-memory paired flag. All
 * collection and writes run in the supplied IO scope.
 */
package com.welratix.golf.data.watch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ei.PairedWatchesWatcher
import ei.Watch
import ei.WatchMapper
import fi.WatchDao
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlowable
import nj.WatchInfoOuterClass

class WatchRepository(
    private val dao: WatchDao,
    pairedWatchesWatcher: PairedWatchesWatcher,
    private val ioScope: CoroutineScope
) {
    /**
     * Starts false for each new instance and becomes true only after saveWatchInfoProtobuf; it is
     * never reset here and never reads the DAO, so it can differ from observeWatchIsPairedFlow.
     */
    private val pairedState = MutableStateFlow(false)
    private val mutableWatches = MutableStateFlow<List<Watch>>(emptyList())
    val watches: Flow<List<Watch>> get() = mutableWatches

    init {
        // Restart the paired-watches watcher whenever the app resumes
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                pairedWatchesWatcher.start()
            }
        })
        // Lives as long as ioScope. Each emission replaces the whole list, so three discovered
        // watches with one paired publish a two-item list.
        pairedWatchesWatcher.observeWatches().onEach { watchesWifi ->
            mutableWatches.emit(watchesWifi.filterNot { it.isPaired() })
        } .launchIn(ioScope)
    }

    /**
     * A missing row maps to null, so "no stored info" is itself emitted; repeats that are equal
     * after mapping are dropped.
     */
    fun observeWatchInfo() = dao.observe().map {
        it?.let { entity ->
            WatchMapper.toWatchInfo(entity)
        }
    }.distinctUntilChanged()

    fun observeIsPaired(): Flowable<Boolean> {
        // Bridges the Flow to RxJava, collecting it in the IO scope's context.
        return observeWatchIsPairedFlow().asFlowable(ioScope.coroutineContext)
    }

    fun observeWatchIsPairedFlow(): Flow<Boolean> {
        return observeWatchInfo().map { it != null }
    }

    fun getPairedFlow(): Flow<Boolean> {
        return pairedState
    }

    fun saveWatchInfoProtobuf(watchInfo: WatchInfoOuterClass.WatchInfo.Builder) {
        ioScope.launch {
            // The insert runs before the flag is emitted, so getPairedFlow reports true only after
            // the row is written.
            dao.insert(WatchMapper.toEntity(watchInfo))
            pairedState.emit(true)
        }
    }
}
