/*
 * Shows the putting statistics list for one saved round. The round id is read lazily from the
 * hosting SavedRoundDetailsActivity and passed to a PuttingPresenter, and the screen title is set
 * before the base list setup runs.
 */
package com.obnonia.androidapp.tag.me.stats.putting

import android.os.Bundle
import android.view.View
import com.obnonia.androidapp.tag.me.stats.StatsListFragment
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity
import com.welratix.golf.R

class PuttingFragment : StatsListFragment() {

    // The round comes from the hosting saved round screen.
    val roundId: String by lazy {
        (activity as SavedRoundDetailsActivity).roundUuid
    }

    /**
     * Reading roundId here casts the host activity, so this fragment must sit inside
     * SavedRoundDetailsActivity.
     */
    override fun createPresenter(): PuttingPresenter = PuttingPresenter(this, roundId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.putting)
        setScreenTitle(title)
        super.onViewCreated(view, savedInstanceState)
    }
}
