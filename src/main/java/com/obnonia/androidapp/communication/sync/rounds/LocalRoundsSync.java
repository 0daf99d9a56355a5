/*
 * Serves as the local delegate for round sync. fetch reads the round sync rows changed since a
 * timestamp, maps each one to a server round and then to a protobuf scorecard, and packs them into
 * one rounds sync message carrying the requested window. save runs the reverse way: it turns each
 * scorecard of a received message into a server round and stores the batch through the sync state
 * manager. The two DAOs, either passed in or taken from the open database, are the only state.
 */
package com.obnonia.androidapp.communication.sync.rounds;

import app.mapping.server.RoundMappersKt;
import app.sync.client.ClientSynchronizer;
import app.sync2.RoundsSync;
import app.sync2.Scorecard2;
import app.sync2.SyncMessage;
import app.wear.transport.SyncIntervalKt;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.CompleteRoundSync;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.androidapp.model.dao.SyncStateManager;
import com.obnonia.synckotlin.ProtoRoundMapper;
import com.obnonia.synckotlin.ServerRound;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds outgoing round sync messages from stored sync rows and stores the rounds of incoming
 * messages, as ClubsSyncRepository does for clubs.
 */
public final class LocalRoundsSync implements ClientSynchronizer.Delegate {
    private final RoundSyncDao roundsSyncDao;
    private final SyncStateManager roundsSyncStateDao;

    public LocalRoundsSync(RoundSyncDao roundsSyncDao, SyncStateManager roundsSyncStateDao) {
        this.roundsSyncDao = roundsSyncDao;
        this.roundsSyncStateDao = roundsSyncStateDao;
    }

    // Each bit set in mask replaces the matching argument with the database default.
    public LocalRoundsSync(RoundSyncDao roundsSyncDao, SyncStateManager roundsSyncStateDao, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given round sync DAO and takes only the state manager from the
        // database. Mask 3 takes both from the database, so the passed arguments are then ignored
        // and may be null.
        this((mask & 1) != 0 ? DatabaseHolder.Companion.getDatabase().getRoundSyncDao() : roundsSyncDao,
                (mask & 2) != 0 ? DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao() : roundsSyncStateDao);
    }

    @Override
    public SyncMessage fetch(long sinceTimestamp, long maxTimestamp) {
        List<Scorecard2> rounds = new ArrayList<>();
        // Only rows changed since sinceTimestamp are read. maxTimestamp does not filter rows; it
        // only becomes the message's end.
        for (CompleteRoundSync roundSync : roundsSyncDao.getRoundPlayersSince(sinceTimestamp)) {
            rounds.add(ProtoRoundMapper.toProtoRound(RoundMappersKt.toServerRound(roundSync)));
        }
        return SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder().addAllRounds(rounds)
                .setStartMillis(sinceTimestamp).setEndMillis(maxTimestamp).build()).build();
    }

    @Override
    public void save(long timestamp, SyncMessage data) {
        // The upper bound of the stored window comes from durationOrDefault over the message's
        // rounds sync and timestamp. The same value is handed to the mapper as each round's sync
        // stamp.
        long maxTimestamp = SyncIntervalKt.durationOrDefault(data.getRoundsSync(), timestamp);
        List<ServerRound> rounds = new ArrayList<>();
        for (Scorecard2 round : data.getRoundsSync().getRoundsList()) {
            rounds.add(ProtoRoundMapper.toServerRound(round, (int) maxTimestamp));
        }
        roundsSyncStateDao.saveServerRounds(timestamp, maxTimestamp, rounds, false);
    }
}
