/*
 * Hosts a round screen built from a score card fragment and, for unfinished rounds, a round map
 * fragment, each created from the round UUID in the intent extras. RoundViewModel drives it: its
 * view state hides or shows the score card container and can add the map, and its events either
 * close the activity or refresh the map. The UUID is checked in onCreate and the fragments are
 * attached in onStart, where tag lookups stop repeated starts from adding duplicates. Back presses
 * go to the view model instead of the default handling.
 */
package com.welratix.golf.ui.round

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.welratix.golf.R
import databinding.RoundBinding
import debug.initializeUnitsTestingSwitch
import extensions.hide
import extensions.show
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import roundmap.RoundMapFragment
import scorecard.ScoreCardFragment
import timber.log.Timber

class RoundActivity : RoundBaseActivity() {

    companion object {
        private const val ROUND_MAP_FRAGMENT_TAG = "round_map"
        private const val SCORE_CARD_FRAGMENT_TAG = "score_card"
    }

    private val viewModel: RoundViewModel by viewModels()

    private lateinit var binding: RoundBinding

    private var roundArguments: RoundArguments? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("RoundActivity onCreate")

        // This is null when the intent has no extras, and later steps treat a null or blank UUID
        // as missing.
        roundArguments = intent.extras?.let { RoundArguments.fromBundle(it) }

        binding = RoundBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(this.window.decorView, ::applyWindowInsets)
        initializeUnitsTestingSwitch(this)

        // Both flows are collected in lifecycleScope, so collection ends with the activity. The
        // state flow hands its current value to a new collector, so the matching branch runs as
        // soon as collection starts.
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is RoundViewState.ExpandedScorecardState -> hideScoreCardFragment()
                is RoundViewState.RoundMapState -> showScoreCardFragment()
            }
        }.launchIn(lifecycleScope)

        viewModel.events.onEach { event ->
            when (event) {
                RoundEvent.NavigateHomeEvent -> exitRound()
                RoundEvent.NextHoleEvent -> refreshRoundMap()
            }
        }.launchIn(lifecycleScope)

        val argsUuid = roundArguments?.uuid
        // Android skips onStart after finish() is called in onCreate, so the throw in onStart does
        // not fire for this case.
        if (argsUuid.isNullOrBlank()) {
            Timber.e("Round Uuid is missing to open RoundActivity")
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.i("RoundActivity start")
        val uuid = roundArguments?.uuid
            ?: throw IllegalArgumentException("Round Uuid is missing to open RoundActivity")

        // onStart runs every time the activity becomes visible. The add methods check the tag
        // first, so only the first call attaches each fragment.
        addScoreCardFragment(uuid)

        val isRoundFinished = roundArguments?.isFinished() ?: false
        if (!isRoundFinished) {
            addRoundMapFragment(uuid)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("RoundActivity onResume")
    }

    override fun onPause() {
        super.onPause()
        Timber.i("RoundActivity onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.i("RoundActivity onStop")
    }

    override fun onDestroy() {
        roundArguments = null
        super.onDestroy()
        Timber.i("RoundActivity onDestroy")
    }

    private fun addRoundMapFragment(roundUuid: String) {
        // The tag lookup also finds fragments that the fragment manager restored after recreation,
        // so none is added twice.
        if (supportFragmentManager.findFragmentByTag(ROUND_MAP_FRAGMENT_TAG) == null) {
            Timber.i("RoundActivity create round map fragment with round uuid: ${roundArguments?.uuid}")
            supportFragmentManager.commit {
                add(R.id.round_map_fragment, RoundMapFragment.newInstance(roundUuid), ROUND_MAP_FRAGMENT_TAG)
                setReorderingAllowed(true)
            }
        }
    }

    private fun addScoreCardFragment(roundUuid: String) {
        if (supportFragmentManager.findFragmentByTag(SCORE_CARD_FRAGMENT_TAG) == null) {
            Timber.i("RoundActivity create score card fragment with round uuid: ${roundArguments?.uuid}")
            supportFragmentManager.commit {
                add(R.id.score_card_fragment, ScoreCardFragment.newInstance(roundUuid), SCORE_CARD_FRAGMENT_TAG)
                setReorderingAllowed(true)
            }
        }
    }

    private fun refreshRoundMap() {
        val fragment = supportFragmentManager.findFragmentByTag(ROUND_MAP_FRAGMENT_TAG)
        // The safe cast makes this a no-op when the map fragment was never added, for example for
        // a finished round.
        val roundMapFragment = fragment as? RoundMapFragment
        roundMapFragment?.refreshMap()
    }

    private fun exitRound() {
        finishAfterTransition()
    }

    /**
     * Returning CONSUMED stops insets from being passed on to child views, so none of them gets
     * insets to pad itself with.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Consume all window insets
        return WindowInsetsCompat.CONSUMED
    }

    private fun hideScoreCardFragment() {
        binding.scoreCardFragment.hide()
    }

    private fun showScoreCardFragment() {
        // Entering map state adds the map fragment if it is absent. This covers finished rounds,
        // where onStart skipped it.
        roundArguments?.uuid?.let { roundUuid ->
            addRoundMapFragment(roundUuid)
        }
        binding.scoreCardFragment.show()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity directly. The activity finishes
        // only when the view model emits NavigateHomeEvent.
        viewModel.handleBack()
    }
}
