/*
 * Holds one RoundSync with a list of CompleteRound entries, each bundling a round with its
 * players, and compares by value over both fields. Unlike the other holders here, the no-argument
 * constructor leaves the list null, so callers of getRounds() must handle null.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.RoundSync;

import java.util.List;
import java.util.Objects;

public final class CompleteRoundSync {
    private RoundSync roundSync;
    private List<CompleteRound> rounds;

    public CompleteRoundSync() {
        this(null, null);
    }

    public CompleteRoundSync(RoundSync roundSync, List<CompleteRound> rounds) {
        this.roundSync = roundSync;
        this.rounds = rounds;
    }

    public final RoundSync getRoundSync() {
        return roundSync;
    }

    public final List<CompleteRound> getRounds() {
        return rounds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteRoundSync)) {
            return false;
        }
        CompleteRoundSync other = (CompleteRoundSync) o;
        return Objects.equals(roundSync, other.roundSync) && Objects.equals(rounds, other.rounds);
    }

    @Override
    public int hashCode() {
        // Either field may be null and then counts as 0, so the no-argument instance hashes to 0 *
        // 31 + 0 = 0.
        int result = (roundSync == null ? 0 : roundSync.hashCode()) * 31;
        return result + (rounds != null ? rounds.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IGCompleteRoundSync(roundSync=" + roundSync + ", rounds=" + rounds + ")";
    }
}
