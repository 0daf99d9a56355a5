package shortgamestats

import androidx.lifecycle.SavedStateHandle

/** The short game page's argument: the saved round's uuid (roundUuid in the saved round's navigation). */
class ShortGameArgs(val roundId: String) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) =
            ShortGameArgs(requireNotNull(savedStateHandle.get<String>("roundUuid")) { "roundUuid" })
    }
}
