/*
 * Backs a shot details screen by loading one shot named in the saved navigation arguments,
 * exposing it as a state flow, and letting the user change its club or lie or delete it. The init
 * block collects the shot stream on the IO dispatcher and mirrors each value into currentShot,
 * which every action reads. Until the first value arrives, currentShot is null, so the actions do
 * nothing. Each action calls a use case with the shot id; on success it emits the edited shot or
 * signals deletion, and on failure it only logs.
 */
package com.obnonia.androidapp.tag.shots

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.ui.renderer.models.ShapeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.Shot
import timber.log.Timber
import usecases.DeleteShotUseCase
import usecases.GetShotByIdUseCase
import usecases.UpdateShotUseCase

class ShotDetailsViewModel(
    getShotByIdUseCase: GetShotByIdUseCase,
    savedStateHandle: SavedStateHandle,
    private val updateShotUseCase: UpdateShotUseCase,
    private val deleteShotUseCase: DeleteShotUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Loading uses shotKey, while update and delete use shotId; both are read from these
     * arguments.
     */
    private val args = ShotDetailsArgs.fromSavedStateHandle(savedStateHandle)

    private var currentShot: Shot? = null

    private val _shot = MutableStateFlow<Shot?>(null)
    val shot: Flow<Shot?> = _shot.asStateFlow()

    /**
     * With no replay and no buffer, a deletion signal emitted while nothing collects deleted is
     * dropped.
     */
    private val _deleted = MutableSharedFlow<Unit>()
    val deleted: SharedFlow<Unit> = _deleted

    init {
        viewModelScope.launch(ioDispatcher) {
            getShotByIdUseCase(args.shotKey).collect { loadedShot ->
                currentShot = loadedShot
                _shot.emit(loadedShot)
            }
        }
    }

    // Maps the selected lie index to the ordinal of the matching ShapeType
    private fun lieToShapeOrdinal(lie: Int) =
        when (lie) {
            // Indices 0 to 5 each select a surface; for example, 3 gives the bunker ordinal, and
            // any other index, such as -1 or 6, gives the undefined ordinal.
            0 -> ShapeType.kIGShapeTypeGreen.ordinal
            1 -> ShapeType.kIGShapeTypeFairway.ordinal
            2 -> ShapeType.kIGShapeTypeRough.ordinal
            3 -> ShapeType.kIGShapeTypeBunker.ordinal
            4 -> ShapeType.kIGShapeTypeTee.ordinal
            5 -> ShapeType.kIGShapeTypeWater.ordinal
            else -> ShapeType.kIGShapeTypeUndefined.ordinal
        }

    fun deleteShot() {
        currentShot?.let {
            viewModelScope.launch(ioDispatcher) {
                deleteShotUseCase(args.shotId, it).collect { success ->
                    if (success) {
                        _deleted.emit(Unit)
                    } else {
                        Timber.p("delete shot impossible shot info:$currentShot")
                    }
                }
            }
        }
    }

    fun onClubChanged(clubKey: String) {
        currentShot?.copy(clubKey = clubKey)?.let {
            viewModelScope.launch(ioDispatcher) {
                updateShotUseCase(args.shotId, it).collect { success ->
                    if (success) {
                        // Re-copies the latest currentShot instead of reusing the sent copy, so a
                        // value loaded meanwhile keeps its other fields.
                        currentShot = currentShot?.copy(clubKey = clubKey)
                        _shot.emit(currentShot)
                    } else {
                        Timber.p("update shot impossible shot info:$currentShot")
                    }
                }
            }
        }
    }

    fun onLieChanged(selectedIndex: Int) {
        val lie = lieToShapeOrdinal(selectedIndex)
        currentShot?.copy(lie = lie)?.let {
            viewModelScope.launch(ioDispatcher) {
                updateShotUseCase(args.shotId, it).collect { success ->
                    if (success) {
                        currentShot = currentShot?.copy(lie = lie)
                        _shot.emit(currentShot)
                    } else {
                        Timber.p("update shot impossible shot info:$currentShot")
                    }
                }
            }
        }

    }
}
