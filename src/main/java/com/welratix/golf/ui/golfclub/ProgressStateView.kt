/*
 * Shows one of several progress indicators inside a single frame, driven by the state property.
 * Each assignment to state first clears every child indicator, then reveals just the one that
 * matches the new state, or hides the whole view for Hidden.
 */
package com.welratix.golf.ui.golfclub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ProgressStateBinding
import views.hide
import views.invisible
import views.show

class ProgressStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Ongoing carries the value written straight into the progress bar; the other cases carry no
     * data.
     */
    sealed class ProgressState {
        data class Ongoing(val progress: Int) : ProgressState()
        object Hidden : ProgressState()
        object Updated : ProgressState()
        object Download : ProgressState()
        object Play : ProgressState()
    }

    private val binding: ProgressStateBinding

    /**
     * Every assignment re-renders, even when the new value equals the old one.
     */
    var state: ProgressState = ProgressState.Hidden
        set(value) {
            field = value
            applyState(value)
        }

    init {
        binding =
            ProgressStateBinding.inflate(LayoutInflater.from(context), this)
        // Renders the default Hidden state so the view starts hidden before any caller sets a
        // state.
        applyState(state)
    }

    private fun resetViews() {
        binding.download.invisible()
        binding.progress.hide()
        binding.play.invisible()
        binding.updated.invisible()
    }

    /**
     * Because resetViews runs first, going from Ongoing to Play leaves only the play indicator
     * visible.
     */
    private fun applyState(newState: ProgressState) {
        resetViews()
        when (newState) {
            is ProgressState.Ongoing -> {
                show()
                binding.progress.show()
                binding.progress.progress = newState.progress
            }
            is ProgressState.Download -> {
                show()
                binding.download.show()
            }
            is ProgressState.Play -> {
                show()
                binding.play.show()
            }
            is ProgressState.Updated -> {
                show()
                binding.updated.show()
            }
            else -> hide()
        }
    }
}
