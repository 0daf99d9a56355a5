/*
 * Shows a new-feature screen whose title, description and background come from the view model's
 * content state. Submit clicks go to the view model. Each dialog-data emission opens a fresh
 * dialog. Dismissing that dialog finishes the activity, so the screen closes along with it. Every
 * flow is collected through collectIn, bound to this activity.
 */
package com.welratix.golf.ui.marketing.discovery

import android.os.Bundle
import androidx.activity.viewModels
import com.welratix.golf.ui.marketing.discovery.DiscoverNewFeatureViewModel.DiscoverNewFeatureState
import databinding.ActivityDiscoverNewFeatureBinding
import flowutils.collectIn
import kotlinx.coroutines.flow.onEach
import lazyutils.createLazy
import viewutils.clicks

class DiscoverNewFeatureActivity :
    BaseDiscoverNewFeatureActivity(), DiscoverNewFeatureDialog.Listener {

    private val viewModel: DiscoverNewFeatureViewModel by viewModels()
    private val binding by createLazy { ActivityDiscoverNewFeatureBinding.inflate(layoutInflater) }

    private fun bindState(state: DiscoverNewFeatureState.Content) {
        binding.titleText.text = state.title
        binding.descriptionText.text = state.description
        binding.backgroundView.setBackgroundResource(state.backgroundResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access inflates the lazy binding, so views exist before any listener or
        // observer below touches them.
        setContentView(binding.root)

        // Listeners
        binding.submitButton.clicks().onEach {
            viewModel.onSubmit()
        }.collectIn(this)

        // Observers

        viewModel.state.onEach { state ->
            when (state) {
                is DiscoverNewFeatureState.Content -> bindState(state)
                // Idle binds nothing and leaves the layout's default contents.
                DiscoverNewFeatureState.Idle -> {
                }
            }
        }.collectIn(this)

        // Every emission builds and shows another dialog under the same tag, even if one is
        // already showing.
        viewModel.dialogData.onEach { dialogData ->
            DiscoverNewFeatureDialog.newInstance(dialogData)
                .show(supportFragmentManager, "new-feature-discovery")
        }.collectIn(this)
    }

    // region DiscoverNewFeatureDialog.Listener

    override fun onDismiss() {
        finish()
    }

    // endregion DiscoverNewFeatureDialog.Listener
}
