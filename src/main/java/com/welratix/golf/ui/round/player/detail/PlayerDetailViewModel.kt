/*
 * Backs a player detail screen by loading a PlayerDetailProcessor's state once on the IO
 * dispatcher and then applying each edit as a copied State.Data emitted through a StateFlow that
 * starts as Loading. Name edits also recompute whether saving is allowed, and handicap or tee
 * changes recompute the handicap index preview through the processor. Save and delete go through
 * the processor and finish by emitting a one-shot event. Handlers that read currentData cast the
 * state to Data, so calling them while it is still Loading throws a ClassCastException.
 */
package com.welratix.golf.ui.round.player.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.ui.round.toPlayerTee
import concurrency.AppDispatchers
import domain.GetFilePathForPictureUseCase
import domain.Player
import formatting.formatHandicapIndex
import handicap.HandicapSetting
import handicap.handicapValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import platform.ResourceProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

class PlayerDetailViewModel(
    savedStateHandle: SavedStateHandle,
    processorProvider: PlayerProcessorProvider,
    private val getFilePathForPictureUseCase: GetFilePathForPictureUseCase,
    private val resources: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Construction fails if the saved state holds no Args under this key, because the value is
     * force-cast.
     */
    private val args: Args = savedStateHandle.get<Any>("args") as Args

    /**
     * The processor is built from these args and is the only path to loading, saving, deleting and
     * handicap calculation.
     */
    private var processor: PlayerDetailProcessor = processorProvider.create(args)

    private val mutableState: MutableStateFlow<State> =
        MutableStateFlow(State.Loading)

    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped.
     */
    private val mutableEvents: MutableSharedFlow<Event> = MutableSharedFlow()

    val events: SharedFlow<Event> = mutableEvents.asSharedFlow()

    /**
     * The cast throws if the state is still Loading.
     */
    private val currentData: State.Data
        get() = (mutableState.value as State.Data)

    init {
        // Loading runs on the injected dispatcher and replaces Loading with whatever state the
        // processor returns.
        viewModelScope.launch(ioDispatcher) {
            val loadedState = processor.loadState()
            mutableState.emit(loadedState)
        }
    }

    fun savePlayer() {
        viewModelScope.launch(ioDispatcher) {
            // Taking one snapshot keeps the saved values and the emitted event consistent even if
            // edits arrive during the save.
            val data = currentData
            val playerId = processor.savePlayer(data.player, data.selectedTee?.toPlayerTee())
            delay(500L)
            // With no tee selected the screen just closes; otherwise the new id, name, tee and
            // handicap setting are reported.
            if (data.selectedTee == null) {
                mutableEvents.emit(Event.Close)
            } else {
                mutableEvents.emit(
                    Event.PlayerSaved(
                        playerId,
                        data.player.displayName,
                        data.selectedTee,
                        data.player.handicapSetting,
                    )
                )
            }
        }
    }

    fun deletePlayer() {
        // Unlike saving, this runs on the scope's default dispatcher rather than the IO one.
        viewModelScope.launch {
            processor.deletePlayer()
            mutableEvents.emit(Event.Close)
        }
    }

    fun onEmailUpdated(email: String) {
        viewModelScope.launch {
            mutableState.emit(
                currentData.copy(
                    player = updateEmail(currentData.player, email),
                )
            )
        }
    }

    fun onFirstNameUpdated(firstName: String) {
        viewModelScope.launch {
            mutableState.emit(
                currentData.copy(
                    player = currentData.player.copy(firstName = firstName),
                )
            )
            // This reads the state emitted just above, so the check sees the new name; swapping
            // the two steps would validate the old one.
            updateIsSaveEnabled()
        }
    }

    fun onLastNameUpdated(lastName: String) {
        viewModelScope.launch {
            mutableState.emit(
                currentData.copy(
                    player = currentData.player.copy(lastName = lastName),
                )
            )
            updateIsSaveEnabled()
        }
    }

    fun onHandicapUpdated(handicapValue: Float?) {
        viewModelScope.launch {
            // A null value clears the handicap, and the preview is recalculated in the same
            // emission.
            mutableState.emit(updateWithHandicapIndex(currentData, handicapValue))
        }
    }

    fun onPictureUpdated(pictureUuid: String) {
        viewModelScope.launch {
            // Any failure other than cancellation, or a path to a file that does not exist, yields
            // a null file, yet the uuid is still stored.
            val pictureFile = withContext(AppDispatchers.io()) {
                val result = try {
                    Result.success(getFilePathForPictureUseCase(pictureUuid)?.let(::File))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: IOException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                result.getOrNull()
            }?.takeIf { it.exists() }

            mutableState.emit(
                currentData.copy(
                    player = currentData.player.copy(
                        pictureUuid = pictureUuid,
                        pictureFile = pictureFile,
                    ),
                )
            )
        }
    }

    fun onTeeSelected(index: Int) {
        // Reading the tee before launching makes a bad index throw in the caller.
        val selectedTee = currentData.tees[index]
        viewModelScope.launch(AppDispatchers.io()) {
            val data = currentData
            val selectedHandicapIndex: String? = calculateHandicapIndex(
                selectedTee.toPlayerTee(),
                currentData.player.handicapSetting.handicapValue(),
            )

            // Using update applies the change to the latest state, so edits emitted meanwhile are
            // kept.
            mutableState.update {
                (it as State.Data).copy(
                    handicapIndexPreview = selectedHandicapIndex,
                    selectedTee = selectedTee,
                )
            }
        }
    }

    private fun updateEmail(player: PlayerForm, email: String): PlayerForm {
        return player.copy(email = player.email.copy(value = email))
    }

    /**
     * For example, 12.4f gives Value(12.4f) and a formatted index, while null gives NotSet and a
     * null preview.
     */
    private suspend fun updateWithHandicapIndex(data: State.Data, handicapValue: Float?): State.Data {
        val handicapSetting = if (handicapValue == null) {
            HandicapSetting.NotSet
        } else {
            HandicapSetting.Value(handicapValue)
        }
        val player = data.player.copy(
            handicapSetting = handicapSetting,
            handicapIndex = handicapSetting.formatHandicapIndex(resources),
        )
        val selectedTee: Player.Tee? = currentData.selectedTee?.toPlayerTee()
        val handicapIndexPreview = calculateHandicapIndex(selectedTee, handicapSetting.handicapValue())
        return data.copy(
            player = player,
            handicapIndexPreview = handicapIndexPreview,
        )
    }

    /**
     * For example, with first name "Ann" and a blank last name, saving is disabled when a full
     * name is required and enabled otherwise.
     */
    private suspend fun updateIsSaveEnabled() {
        val player = currentData.player
        mutableState.emit(
            currentData.copy(
                // Either both names or at least one of them must be filled in
                isSaveEnabled = if (player.isFullNameRequired) {
                    !player.firstName.isBlank() && !player.lastName.isBlank()
                } else {
                    !player.firstName.isBlank() || !player.lastName.isBlank()
                },
            )
        )
    }

    /**
     * Returns null unless both a tee and a handicap value are present, so the processor is never
     * asked with partial input.
     */
    private suspend fun calculateHandicapIndex(tee: Player.Tee?, handicapValue: Float?): String? {
        if (tee != null && handicapValue != null) {
            return processor.calculateHandicapIndex(tee, handicapValue)
        }
        return null
    }

}
