/*
 * Shows short game stats from a ShortGameViewModel. A saved-state factory builds it with the io
 * dispatcher, the completed-round DAO and a handle seeded with the fragment's arguments. The stats
 * reach the list through LiveData observed on the view lifecycle.
 */
package com.obnonia.androidapp.tag.me.stats.shortGame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.tag.me.stats.SingleStatViewModel
import com.obnonia.androidapp.tag.me.stats.StatBasePresenter
import com.obnonia.androidapp.tag.me.stats.StatType
import com.obnonia.androidapp.tag.me.stats.StatsListFragment
import com.welratix.golf.R
import kotlinx.coroutines.Dispatchers

/** The short game stats of a saved round (greens in regulation, scrambling, sand saves), as ShortGameViewModel computes them. */
class ShortGameFragment : StatsListFragment() {

    private val viewModel: ShortGameViewModel by viewModels {
        // The fragment's arguments become the handle's defaults. The cast holds because the only
        // model requested here is ShortGameViewModel.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                ShortGameViewModel(Dispatchers.IO, DatabaseHolder.requireDatabase().completeRoundDao(), handle) as T
        }
    }

    /** The stats come from the view model, not from a presenter. */
    override fun createPresenter() = object : StatBasePresenter(this) {
        override fun start() {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenTitle(getString(R.string.short_game))
        super.onViewCreated(view, savedInstanceState)
        // Each StatItem becomes a simple stat carrying only its title and its value.
        viewModel.stats.observe(viewLifecycleOwner) { items ->
            showStats(items.map { SingleStatViewModel(null, it.titleRes, it.value, null, null, StatType.SIMPLE) })
        }
    }
}
