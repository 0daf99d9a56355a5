/*
 * Shows and edits the extra settings of a round for a given RoundSettingsMode, with
 * AdvancedRoundSettingsViewModel holding all state and deciding when to close. onCreate inflates
 * the layout and fills the fixed option lists from the view model. It then collects view-model
 * flows that push values into the views, and wires each user input back to a view-model handler.
 * Back and submit both call onDoneClicked, and the screen only finishes when the view model emits
 * a GlobalScreenEvent, either cancelled or with a RoundInfoArgs result.
 */
package com.welratix.golf.ui.round.settings.advanced

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import activities.finishWithResult
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.welratix.golf.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAdvancedRoundSettingsBinding
import delegates.lazyInit
import intents.withArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import roundsettings.Handicap
import roundsettings.RoundSettingsInfo
import roundsettings.RoundSettingsMode
import text.TextWatcherAdapter
import timber.log.Timber
import views.hide
import views.show
import views.singleClick

@AndroidEntryPoint
class AdvancedRoundSettingsActivity : AppCompatActivity() {

    /**
     * Launch arguments, read back by args from the "x-args" extra.
     */
    @Parcelize
    data class Args(
        val roundSettingsMode: RoundSettingsMode,
    ) : Parcelable

    /**
     * Result payload passed to finishWithResult when the view model emits ShowRoundInfo.
     */
    @Parcelize
    class RoundInfoArgs(
        val roundInfo: RoundSettingsInfo,
    ) : Parcelable

    companion object {
        /**
         * Callers build the launch intent here, so args always finds the mode the view model
         * needs.
         */
        fun createIntent(
            context: Context,
            roundSettingsMode: RoundSettingsMode,
        ) = Intent(context, AdvancedRoundSettingsActivity::class.java).withArgs(Args(roundSettingsMode))
    }

    @Inject
    lateinit var viewModelFactory: AdvancedRoundSettingsViewModel.Factory

    private val args: Args by lazy(LazyThreadSafetyMode.NONE) {
        Timber.i("Activity: " + javaClass.simpleName + " get intent")
        val intent = intent
        // API 33 and up use the typed overload; older versions use the untyped call with a safe
        // cast, so an extra of another type becomes null.
        val parsedArgs: Args? = if (Build.VERSION.SDK_INT >= 33) {
            Timber.i("Intent getParcelableExtra key:x-args / class:" + Args::class.java)
            intent.getParcelableExtra("x-args", Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("x-args") as? Args
        }
        // A missing or wrongly typed extra throws here on first access, which happens when the
        // view model is first created.
        parsedArgs!!
    }
    private val viewModel: AdvancedRoundSettingsViewModel by viewModels {
        // key, modelClass and handle are ignored: create always builds the injected factory's
        // model for the launch mode and casts it to T unchecked, and viewModels caches the result,
        // so a recreated activity reuses the same instance.
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                return viewModelFactory.create(
                    roundSettingsMode = args.roundSettingsMode
                ) as T
            }
        }
    }

    private val binding by lazyInit {
        ActivityAdvancedRoundSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Kept as a single instance so setRoundNameText can remove and re-add exactly this listener.
     */
    private val textWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            viewModel.onRoundNameChanged(s.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any helper below touches binding views.
        setContentView(binding.root)

        setupToolbar()
        // Static option lists are installed before observeUiUpdates so later label updates land on
        // views that already have adapters.
        initScoringSystem(viewModel.scoringSystemNames())
        setGameTypeOptions(viewModel.gameTypeOptions)
        setHandicapOptions(viewModel.handicapOptions)
        observeGlobalScreenEvents()
        observeUiUpdates()
        bindUiInteractions()
    }

    /**
     * Back never finishes the activity directly; it asks the view model, which answers with a
     * Close or ShowRoundInfo event.
     */
    override fun onBackPressed() {
        viewModel.onDoneClicked()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.start_round_settings_more_options)
        }

        // Registered on the dispatcher too, so back presses routed through it also reach
        // onDoneClicked.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onDoneClicked()
        }
    }

    private fun bindUiInteractions() {
        binding.roundName.addTextChangedListener(textWatcher)
        // Each checked state emitted by the switch is forwarded. Collection runs in
        // lifecycleScope, so it lasts until the activity is destroyed.
        binding.advancedOptions.checkedChanges().onEach { isChecked ->
            viewModel.onAdvancedOptionsChanged(isChecked)
        }.launchIn(lifecycleScope)
        binding.worldHandicap.checkedChanges().onEach { isChecked ->
            viewModel.onWorldHandicapChanged(isChecked)
        }.launchIn(lifecycleScope)
    }

    private fun observeUiUpdates() {
        // Every collector here lives in lifecycleScope, so views keep updating from onCreate until
        // onDestroy, including while the screen is stopped.
        viewModel.startDate().onEach(::setStartDate).launchIn(lifecycleScope)
        viewModel.roundName().onEach(::setRoundNameText).launchIn(lifecycleScope)
        viewModel.worldHandicapEnabled().onEach(::setWorldHandicapEnabled).launchIn(lifecycleScope)
        viewModel.scoringSubtitle().onEach(::setScoringSubtitle).launchIn(lifecycleScope)
        viewModel.scoringSystem().onEach(::setScoringSystem).launchIn(lifecycleScope)
        viewModel.scoringSystemOptions().onEach { options ->
            setScoringOptions(options.available, options.enabled)
        }.launchIn(lifecycleScope)
        viewModel.advancedOptionsEnabled().onEach(::setAdvancedOptionsEnabled).launchIn(lifecycleScope)
        viewModel.gameType().onEach(::setGameTypeLabel).launchIn(lifecycleScope)
        viewModel.handicap().onEach(::setHandicapValue).launchIn(lifecycleScope)
        // Showing also resets the handicap text to zero, while hiding only collapses the layout
        // and leaves the handicap text as it was.
        viewModel.worldHandicapVisible().onEach { isVisible ->
            if (isVisible) showWorldHandicapReset() else hideWorldHandicapLayout()
        }.launchIn(lifecycleScope)
    }

    private fun observeGlobalScreenEvents() {
        // Close ends with RESULT_CANCELED, and ShowRoundInfo ends with the round info as the
        // result.
        viewModel.globalScreenEvents().onEach { event ->
            when (event) {
                is AdvancedRoundSettingsViewModel.GlobalScreenEvent.Close -> finishCancelled()
                is AdvancedRoundSettingsViewModel.GlobalScreenEvent.ShowRoundInfo -> {
                    showRoundInfo(event.roundInfo)
                }
            }
        }.launchIn(lifecycleScope)

        // The submit button takes the same path as back.
        binding.submitButton.singleClick { viewModel.onDoneClicked() }
    }

    private fun initScoringSystem(options: List<String>) {
        binding.scoringSystem.setItems(options)
        // The scoring view exposes its clicks as flows, and both are forwarded unchanged.
        binding.scoringSystem.onGameTypeClicked.onEach {
            viewModel.onGameTypeClicked(it)
        }.launchIn(lifecycleScope)

        binding.scoringSystem.onScoringClicked.onEach {
            viewModel.onScoringSystemSelected(it)
        }.launchIn(lifecycleScope)
    }

    private fun setGameTypeOptions(options: List<Int>) {
        // The options are string resource ids. The list position is passed back, so the view model
        // must index its own list in this same order.
        val labels = options.map { getString(it) }
        val adapter = ArrayAdapter(
            this,
            R.layout.list_item_round_settings,
            labels,
        )

        binding.gameType.setAdapter(adapter)
        // Passing false to setText in the label setters keeps the dropdown from filtering itself
        // down to the current label.
        binding.gameType.setOnItemClickListener { _, _, position, _ ->
            viewModel.onGameTypeSelected(position)
        }
    }

    private fun setHandicapOptions(options: List<String>) {
        val adapter = ArrayAdapter(
            this,
            R.layout.list_item_round_settings,
            options,
        )

        binding.handicap.setAdapter(adapter)
        binding.handicap.setOnItemClickListener { _, _, position, _ ->
            viewModel.onHandicapSelected(position)
        }
    }

    private fun setScoringSubtitle(subtitle: String) {
        binding.scoringSystem.setSubtitle(subtitle)
    }

    private fun setGameTypeLabel(label: Int) {
        binding.gameType.setText(getString(label), false)
    }

    private fun setHandicapValue(handicap: Handicap) {
        // The handicap is shown as the text of its numeric value.
        binding.handicap.setText(handicap.value().toString(), false)
    }

    private fun setScoringSystem(scoring: RoundScoring) {
        binding.scoringSystem.setScoring(scoring)
    }

    private fun setScoringOptions(available: Set<RoundScoring>, enabled: Set<RoundScoring>) {
        binding.scoringSystem.setOptions(available, enabled)
    }

    private fun setStartDate(startDate: String) {
        // The roundStartDate view is hidden again on every emitted date, and the string goes into
        // startDate.
        binding.roundStartDate.hide()
        binding.startDate.setText(startDate)
    }

    private fun finishCancelled() {
        // Callers see RESULT_CANCELED, meaning no settings come back.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showRoundInfo(roundInfo: RoundSettingsInfo) {
        finishWithResult(RoundInfoArgs(roundInfo))
    }

    private fun hideWorldHandicapLayout() {
        binding.worldHandicapSystemPlayingConditions.hide()
    }

    private fun setWorldHandicapEnabled(isChecked: Boolean) {
        binding.worldHandicap.isChecked = isChecked
    }

    private fun setAdvancedOptionsEnabled(isChecked: Boolean) {
        binding.advancedOptions.isChecked = isChecked
    }

    private fun setRoundNameText(text: String) {
        binding.roundName.run {
            // Detach the watcher so the programmatic update is not reported back as user input.
            removeTextChangedListener(textWatcher)
            setText(text)
            // Moves the cursor to the end so further typing continues after the pushed text.
            setSelection(text.length)
            addTextChangedListener(textWatcher)
        }
    }

    private fun showWorldHandicapReset() {
        binding.worldHandicapSystemPlayingConditions.show()

        // This writes the zero value straight into the field without calling onHandicapSelected,
        // so the view model is not told of this change.
        binding.handicap.setText(Handicap.ZERO.value().toString(), false)
    }

}
