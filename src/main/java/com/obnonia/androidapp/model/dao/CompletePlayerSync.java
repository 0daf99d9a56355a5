/*
 * Holds one PlayerSync with a list whose elements may be of any Player subtype, and compares by
 * value over both fields. The list passed in is kept as is, and getPlayers() hands back that same
 * object.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompletePlayerSync {
    private PlayerSync playerSync;
    private List<? extends Player> players;

    /**
     * Starts with no PlayerSync and an empty ArrayList.
     */
    public CompletePlayerSync() {
        this(null, new ArrayList<>());
    }

    public CompletePlayerSync(PlayerSync playerSync, List<? extends Player> players) {
        this.playerSync = playerSync;
        this.players = players;
    }

    public final PlayerSync getPlayerSync() {
        return playerSync;
    }

    /**
     * Returns the same list object typed as List<Player> through an unchecked cast. No copy is
     * made and nothing is checked at run time.
     */
    @SuppressWarnings("unchecked")
    public final List<Player> getPlayers() {
        return (List<Player>) players;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletePlayerSync)) {
            return false;
        }
        CompletePlayerSync other = (CompletePlayerSync) o;
        return Objects.equals(playerSync, other.playerSync) && Objects.equals(players, other.players);
    }

    @Override
    public int hashCode() {
        return (playerSync == null ? 0 : playerSync.hashCode()) * 31 + players.hashCode();
    }

    @Override
    public String toString() {
        return "IGCompletePlayerSync(playerSync=" + playerSync + ", players=" + players + ")";
    }
}
