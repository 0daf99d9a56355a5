package com.obnonia.androidapp.tag.me.stats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A stats page's view model: the stats it computed, for the page to show. */
abstract class StatsViewModel : ViewModel() {
    private val statItems = MutableLiveData<List<StatItem>>()

    val stats: LiveData<List<StatItem>> get() = statItems

    /** Callable from any thread; the page gets the stats on the main thread. */
    protected fun updateStats(stats: List<StatItem>) = statItems.postValue(stats)
}
