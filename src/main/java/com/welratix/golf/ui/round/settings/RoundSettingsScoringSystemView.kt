/*
 * Lets the user pick a game type from a drop-down list and a scoring system from three buttons,
 * reporting each choice through a shared flow rather than a callback. The caller fills the list
 * with setGameList, then reflects state back with setSelectedGame, setSelectedScoring and
 * updateScoringVisibility. The view keeps no selection of its own, so highlights change only when
 * the caller pushes them.
 */
package com.welratix.golf.ui.round.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.welratix.golf.R
import databinding.RoundSettingsScoringSystemBinding
import extensions.hide
import extensions.onClick
import extensions.show
import kotlinx.coroutines.flow.MutableSharedFlow

class RoundSettingsScoringSystemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: RoundSettingsScoringSystemBinding

    /**
     * Each flow has room for one buffered value, so tryEmit from a click handler never suspends.
     * If a collector is slow, a further click made before the buffered value is consumed is
     * dropped. With no collector, the value is simply discarded.
     */
    val onGameTypeClicked = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val onScoringClicked = MutableSharedFlow<RoundScoring>(extraBufferCapacity = 1)

    init {
        binding = RoundSettingsScoringSystemBinding.inflate(LayoutInflater.from(context), this)

        binding.gameType.setOnItemClickListener(::onGameTypeSelected)
        binding.grossButton.onClick { onScoringClicked.tryEmit(RoundScoring.gross) }
        binding.netButton.onClick { onScoringClicked.tryEmit(RoundScoring.net) }
        binding.toParButton.onClick { onScoringClicked.tryEmit(RoundScoring.toPar) }
    }

    private fun onGameTypeSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the list position is emitted, so consumers must index the same list given to
        // setGameList; for example, position 2 means gameList[2].
        onGameTypeClicked.tryEmit(position)
    }

    fun setGameList(gameList: List<String>) {
        val adapter = ArrayAdapter(
            context,
            R.layout.list_item_round_settings,
            gameList
        )
        binding.gameType.setAdapter(adapter)
    }

    /**
     * A value present in both sets ends up hidden, because hiding runs after showing. Scoring
     * values other than the three handled ones are ignored.
     */
    fun updateScoringVisibility(toShow: Set<RoundScoring>, toHide: Set<RoundScoring>) {
        toShow.forEach {
            when (it) {
                RoundScoring.gross -> binding.grossButton.show()
                RoundScoring.net -> binding.netButton.show()
                RoundScoring.toPar -> binding.toParButton.show()
                else -> { /* Not handled */ }
            }
        }

        toHide.forEach {
            when (it) {
                RoundScoring.gross -> binding.grossButton.hide()
                RoundScoring.net -> binding.netButton.hide()
                RoundScoring.toPar -> binding.toParButton.hide()
                else -> { /* Not handled */ }
            }
        }
    }

    fun setSelectedGame(game: String) {
        // Passing false turns off filtering, so setting the text does not narrow or pop up the
        // drop-down list.
        binding.gameType.setText(game, false)
    }

    /**
     * Exactly one button is marked selected when scoring is one of the three handled values; any
     * other value clears all three.
     */
    fun setSelectedScoring(scoring: RoundScoring) {
        binding.grossButton.isSelected = scoring == RoundScoring.gross
        binding.netButton.isSelected = scoring == RoundScoring.net
        binding.toParButton.isSelected = scoring == RoundScoring.toPar
    }
}
