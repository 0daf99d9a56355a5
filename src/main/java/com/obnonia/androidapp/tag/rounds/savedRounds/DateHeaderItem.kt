package com.obnonia.androidapp.tag.rounds.savedRounds

import java.util.Date

/**
 * Year header row of the saved-rounds list. The adapter shows only the year of [date].
 */
data class DateHeaderItem(val date: Date) : SavedRoundsListItem
