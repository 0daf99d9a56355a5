/*
 * Gives the satellite screen database access: a one-time round lookup by UUID and a Flow of one
 * round player's score for one hole, both passed straight through to the DAOs.
 */
package com.welratix.golf.ui.round.map.satellite

import androidx.lifecycle.ViewModel
import com.welratix.golf.data.database.AppDatabase
import j6.PlayerHoleScore
import k6.Round
import kotlinx.coroutines.flow.Flow

class SatelliteViewModel(
        private val appDatabase: AppDatabase
) : ViewModel() {

    fun loadRoundByUuid(roundUuid: String): Round? {
        return appDatabase.roundDao().findByUuid(roundUuid)
    }

    fun observeRoundPlayerScores(roundPlayerUUID: String, holeIndex: Int): Flow<PlayerHoleScore?> {
        return appDatabase.scoreDao().observe(roundPlayerUUID, holeIndex)
    }

}
