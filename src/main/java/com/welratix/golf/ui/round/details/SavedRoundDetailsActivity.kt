/*
 * Shows a saved round: onCreate inflates the layout and makes its toolbar the action bar, then the
 * first onStart loads the saved_round navigation graph into the nav host, passing it the intent
 * extras.
 */
package com.welratix.golf.ui.round.details

import android.os.Bundle
import com.welratix.golf.R
import g6.ActivitySavedRoundDetailsBinding
import m3.e0_2
import uf.createLazy

class SavedRoundDetailsActivity : BaseRoundDetailsActivity() {

    private val binding by createLazy {
        ActivitySavedRoundDetailsBinding.inflate(layoutInflater)
    }
    private val toolbar get() = binding.toolbar
    /**
     * The flag lives only in this instance, so a recreated activity sets the graph again on its
     * first start.
     */
    private var graphSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.t(false)
    }

    override fun onStart() {
        super.onStart()

        val navHostFragment = binding.navHostFragment
        // The graph is set once, in the first onStart, after setContentView, with the intent
        // extras passed alongside it.
        if (!graphSet) {
            e0_2.c(navHostFragment).j0(R.navigation.saved_round, intent.extras)
            graphSet = true
        }
    }
}
