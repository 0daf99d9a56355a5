/*
 * Modes for the player details screen, carried as PlayerDetailsActivityArgs.state.
 */
package com.obnonia.androidapp.tag.players.detail;

public enum PlayerDetailsMode {
    NEW_PLAYER,
    EDIT_PLAYER,
    NEW_PLAYER_RETURN_ROUND_PLAYER,
    EDIT_PLAYER_RETURN_ROUND_PLAYER,
    EDIT_ROUND_PLAYER,
}
