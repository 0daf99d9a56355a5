package com.obnonia.androidapp.tag.rounds.savedRounds;

// Marker for the entries shown in the saved rounds list.
public interface SavedRoundsListItem {
}
