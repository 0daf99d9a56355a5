/*
 * Declares the round sync queries: a sync record by round uuid, round players since a position, a
 * single round player, all round players, counting and inserting sync records, and the latest
 * timestamp for a position.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.RoundSync;

import java.util.List;

public abstract class RoundSyncDao {

    public abstract RoundSync getRoundSync(String roundUuid);

    public abstract List<CompleteRoundSync> getRoundPlayersSince(long position);

    public abstract CompleteRoundSync getRoundPlayer(String uuid);

    public abstract List<CompleteRoundSync> getAllRoundPlayers();

    public abstract int countRoundSync(RoundSync round);

    public abstract void insertRoundSync(RoundSync round);

    public abstract long getLatestTimestamp(long position);
}
