/*
 * Shows and edits one player's details for a round: name and email fields, photo, tee choice,
 * handicap, and delete and submit buttons. User input goes into PlayerDetailViewModel through text
 * watchers, click handlers, the handicap picker callbacks and the image picker result. The view
 * model's state flow comes back through renderState, which redraws every section. A separate event
 * flow either closes the screen or hands a Result back to the caller. Picked photos are decoded
 * and saved off the main thread, and only then is their random name passed to the view model as
 * the picture uuid.
 */
package com.welratix.golf.ui.round.player.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obnonia.androidapp.tag.players.PlayerPictureStorage
import com.welratix.golf.R
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.golf.ui.round.Tee
import com.welratix.golf.ui.round.teeIcon
import com.welratix.golf.ui.round.teeIconDrawable
import com.welratix.golf.ui.round.teeLabel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPlayerDetailsBinding
import glide.GlideApp
import handicap.HandicapSetting
import handicap.toPickerValue
import imagepicker.ImagePicker
import imagepicker.ImagePickerCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import navigation.deliverResult
import picker.HandicapPicker.HandicapPickerListener
import timber.log.Timber
import utils.toPictureKey
import views.gone
import views.visible
import java.io.File
import java.util.UUID

@AndroidEntryPoint
class PlayerDetailsActivity : AppCompatActivity(), HandicapPickerListener {

    private val viewModel: PlayerDetailViewModel by viewModels()
    private lateinit var binding: ActivityPlayerDetailsBinding

    private fun bindListeners() {
        // On every change each watcher sends the whole current field text, not the changed range,
        // so the view model always holds the full value.
        binding.fieldFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateFirstName(binding.fieldFirstName.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.fieldLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateLastName(binding.fieldLastName.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.fieldEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateEmail(binding.fieldEmail.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Method references work here because each handler takes the clicked View, matching the
        // View.OnClickListener signature.
        binding.mePhoto.setOnClickListener(::onChoosePhotoClick)
        binding.deleteButton.setOnClickListener(::onDeleteClick)
        binding.submitButton.setOnClickListener(::onSubmitClick)
    }

    private fun onChoosePhotoClick(view: View) {
        // The picked image comes back later through onActivityResult.
        ImagePicker.openChooser(this, getString(R.string.choose_photo), 0)
    }

    private fun onDeleteClick(view: View) {
        viewModel.delete()
    }

    private fun onSubmitClick(view: View) {
        viewModel.submit()
    }

    private fun configureMessages() {
        ImagePicker.configuration(this).apply {
            setAllowGallery(false)
            setImagesFolderName(true)
        }
    }

    private fun showTeeboxField() {
        binding.teeboxInputView.visible()
    }

    private fun hideTeeAndHandicap() {
        binding.teeboxInputView.gone()
        binding.playingHandicapInputValue.gone()
    }

    private fun bindPlayer(player: PlayerUiModel) {
        // Calling setText fires the watcher from bindListeners, which pushes the same value back
        // into the view model and moves the cursor. Skipping text that is already equal avoids
        // that round trip while the user types.
        if (binding.fieldFirstName.text.toString() != player.firstName) {
            binding.fieldFirstName.setText(player.firstName)
        }
        if (binding.fieldLastName.text.toString() != player.lastName) {
            binding.fieldLastName.setText(player.lastName)
        }
        if (binding.fieldEmail.text.toString() != player.contact.email) {
            binding.fieldEmail.setText(player.contact.email)
        }

        // The listeners are reassigned on every render so they capture the latest player model,
        // not the one from an earlier state.
        binding.emailButton.isEnabled = player.contact.enabled
        binding.editPhotoLayout.setEndIconOnClickListener {
            onEditPhotoClick(player, it)
        }
        binding.pictureSourceField.run {
            setText(player.pictureSource.text)
            setTextColor(getColor(player.pictureSource.colorRes))
            setOnClickListener { view ->
                onPlayerPictureClick(player, view)
            }
        }

        // A locally saved file wins over the remote picture. Only when pictureFile is null is a
        // URL built from pictureUuid.
        val file = player.pictureFile
        if (file != null) {
            loadPictureFile(this, file, binding.mePhoto)
        } else {
            // A null pictureUuid gives a null URL, and that null is still passed to
            // loadPictureUrl.
            val pictureUrl = player.pictureUuid?.toPictureKey()?.let { RemoteApi.pictureUrl(it) }
            loadPictureUrl(this, pictureUrl, binding.mePhoto)
        }
    }

    private fun setTitleRes(titleRes: Int) {
        binding.toolbar.setTitle(titleRes)
    }

    private fun onEditPhotoClick(player: PlayerUiModel, view: View) {
        showHandicapPicker(this, player.handicap.toPickerValue())
    }

    private fun onPlayerPictureClick(player: PlayerUiModel, view: View) {
        showHandicapPicker(this, player.handicap.toPickerValue())
    }

    private fun updateDeleteButton(button: PlayerDetailState.Loaded.DeleteButton) {
        val deleteButton = binding.deleteButton
        when (button) {
            PlayerDetailState.Loaded.DeleteButton.Hidden -> deleteButton.gone()
            PlayerDetailState.Loaded.DeleteButton.Remove -> {
                deleteButton.visible()
                deleteButton.setText(R.string.remove)
            }
            PlayerDetailState.Loaded.DeleteButton.RemoveFromRound -> {
                deleteButton.visible()
                deleteButton.setText(R.string.remove_from_round)
            }
        }
    }

    private fun updateSubmitButton(
        button: PlayerDetailState.Loaded.SubmitButton,
        enabled: Boolean,
    ) {
        val submitButton = binding.submitButton
        when (button) {
            PlayerDetailState.Loaded.SubmitButton.Hidden -> submitButton.gone()
            is PlayerDetailState.Loaded.SubmitButton.Visible -> {
                submitButton.visible()
                submitButton.setText(button.text)
                submitButton.isEnabled = enabled
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTeeOptions(tees: List<Tee>, selected: Tee?) {
        // With no tees, both the tee box and the playing handicap view are hidden, and no adapter
        // or listener is set.
        if (tees.isEmpty()) {
            hideTeeAndHandicap()
            return
        }

        showTeeboxField()

        // The labels keep the order of tees, so a tapped dropdown position indexes the same list.
        // For example, with tees [A, B, C], tapping the second row sends position 1, which is B.
        val teeLabels = tees.map { it.teeLabel }
        binding.teeDropdown.setAdapter(
            ArrayAdapter(
                this,
                R.layout.list_item_round_settings,
                teeLabels,
            ),
        )

        // Passing false to setText stops the dropdown from filtering its list down to the one
        // matching label.
        selected?.let { tee ->
            binding.teeDropdown.setText(tee.teeLabel, false)
        }

        binding.teeDropdown.setOnItemClickListener { _, _, position, _ ->
            onTeeSelected(position)
        }

        // When selected is null, the dropdown text and the start icon keep whatever the previous
        // render set.
        selected?.let { tee ->
            val icon = tee.teeIcon?.let { icon -> icon.teeIconDrawable(this) }
            binding.teeboxInputView.startIconDrawable = icon
        }
    }

    private fun setHandicapText(handicapText: String?) {
        // A null handicap text shows the empty-field placeholder instead of blank text.
        binding.handicapText.text = handicapText ?: resources.getString(R.string.empty_field)
    }

    /**
     * Every section is rebuilt from the one Loaded state. The scroll view is made visible only
     * here, so nothing in it is revealed while the state is Loading.
     */
    private fun renderState(state: PlayerDetailState.Loaded) {
        setTitleRes(state.titleRes)
        bindPlayer(state.player)
        updateTeeOptions(state.tees, state.selectedTee)
        setHandicapText(state.handicapText)
        updateDeleteButton(state.deleteButton)
        updateSubmitButton(state.submitButton, state.submitEnabled)
        binding.scrollView.visible()
    }

    private fun onTeeSelected(position: Int) {
        viewModel.selectTee(position)
    }

    override fun onValueChange(newHandicap: Float) {
        viewModel.updateHandicap(newHandicap)
    }

    override fun onClear() {
        // A null handicap is how a cleared picker value reaches the view model.
        viewModel.updateHandicap(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, object : ImagePickerCallback() {
            override fun onImagesPicked(files: List<File>, source: ImagePicker.ImageSource, type: Int) {
                // Only the first picked file is used. Saving runs on the io scheduler and the
                // result is handled on the main thread, because both the view model call and the
                // image view update happen there. A failure is only logged, so the view model
                // keeps its previous picture uuid.
                files.firstOrNull()?.let { file ->
                    Single.fromCallable { savePhotoFile(file) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { Timber.e(it) },
                            onSuccess = { result ->
                                viewModel.setPictureUuid(result.second)
                                binding.mePhoto.setImageDrawable(null)
                                GlideApp.with(binding.mePhoto.context)
                                    .load(result.first).circleCrop().into(binding.mePhoto)
                            },
                        )
                }
            }
        })
    }

    // Decodes the picked image and stores it under a random file name.
    private fun savePhotoFile(file: File): Pair<Bitmap, String> {
        // The random UUID string is both the stored file name and the picture uuid that
        // onActivityResult passes to setPictureUuid, so the saved file and the player record share
        // the same key.
        val bitmap = decodeBitmap(this, file)
        val pictureFileName = UUID.randomUUID().toString()
        saveBitmap(PlayerPictureStorage, pictureFileName, bitmap)
        return Pair(bitmap, pictureFileName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before bindListeners runs, because every listener is
        // attached through binding fields.
        binding = ActivityPlayerDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        configureMessages()
        bindListeners()

        // Both flows are collected in lifecycleScope, which is cancelled when the activity is
        // destroyed. Loading draws nothing and leaves the last rendered views as they are.
        viewModel.state
            .onEach {
                when (it) {
                    PlayerDetailState.Loading -> Unit
                    is PlayerDetailState.Loaded -> renderState(it)
                }
            }
            .launchIn(lifecycleScope)

        // Finish closes the screen without a result. Confirm copies the event's fields into a
        // Result and passes it to deliverResult.
        viewModel.events
            .onEach {
                when (it) {
                    NavigationEvent.Finish -> finish()
                    is NavigationEvent.Confirm -> deliverResult(
                        Result(
                            playerUuid = it.playerUuid,
                            playerPictureUuid = it.pictureUuid,
                            tee = it.tee,
                            handicap = it.handicap,
                        ),
                    )
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Result is Parcelable so it can be carried in an Intent back to the caller.
     */
    @Parcelize
    data class Result(
        val playerUuid: String,
        val playerPictureUuid: String?,
        val tee: Tee,
        val handicap: HandicapSetting,
    ) : Parcelable
}
