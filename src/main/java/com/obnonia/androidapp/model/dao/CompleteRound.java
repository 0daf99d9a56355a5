/*
 * Holds one Round together with the CompleteRoundPlayer entries for it, compared by value;
 * CompleteRoundSync groups a list of these. The getters return the stored objects, so edits
 * through getRoundPlayers() show up in equals and hashCode.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.Round;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompleteRound {
    private Round round;
    private List<CompleteRoundPlayer> roundPlayers;

    /**
     * Starts with no Round and an empty, mutable list of round players.
     */
    public CompleteRound() {
        this(null, new ArrayList<>());
    }

    public CompleteRound(Round round, List<CompleteRoundPlayer> roundPlayers) {
        this.round = round;
        this.roundPlayers = roundPlayers;
    }

    public final Round getRound() {
        return round;
    }

    public final List<CompleteRoundPlayer> getRoundPlayers() {
        return roundPlayers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteRound)) {
            return false;
        }
        CompleteRound other = (CompleteRound) o;
        // Two holders are equal when their rounds are equal and their player lists match element
        // by element, in the same order.
        return Objects.equals(round, other.round) && Objects.equals(roundPlayers, other.roundPlayers);
    }

    @Override
    public int hashCode() {
        return (round == null ? 0 : round.hashCode()) * 31 + roundPlayers.hashCode();
    }

    @Override
    public String toString() {
        return "IGCompleteRound(round=" + round + ", roundPlayers=" + roundPlayers + ")";
    }
}
