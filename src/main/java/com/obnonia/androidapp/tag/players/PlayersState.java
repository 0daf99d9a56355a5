/*
 * Chooses the adapter's mode; only ROUNDPLAYER_LIST_STATE shows selection checkboxes.
 */
package com.obnonia.androidapp.tag.players;

public enum PlayersState {
	PLAYER_LIST_STATE,
	ROUNDPLAYER_LIST_STATE
}
