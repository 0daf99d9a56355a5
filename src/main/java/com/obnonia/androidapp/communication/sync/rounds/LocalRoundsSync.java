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
 * The local side of the HTTP round sync: builds the outgoing message from the rounds whose sync row
 * changed since the last sync, and stores the rounds of the reply.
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
        this((mask & 1) != 0 ? DatabaseHolder.Companion.getDatabase().getRoundSyncDao() : roundsSyncDao,
                (mask & 2) != 0 ? DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao() : roundsSyncStateDao);
    }

    /** The interval of the message runs from the last sync counter to the local counter. */
    @Override
    public SyncMessage fetch(long lastSyncCounter, long localCounter) {
        List<Scorecard2> rounds = new ArrayList<>();
        for (CompleteRoundSync roundSync : roundsSyncDao.getRoundPlayersSince(lastSyncCounter)) {
            rounds.add(ProtoRoundMapper.toProtoRound(RoundMappersKt.toServerRound(roundSync)));
        }
        return SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder()
                .addAllRounds(rounds).setStartMillis(lastSyncCounter).setEndMillis(localCounter).build()).build();
    }

    /** The reply's end is the server's latest sync timestamp; it is stored as the server timestamp. */
    @Override
    public void save(long syncTimestamp, SyncMessage response) {
        RoundsSync roundsSync = response.getRoundsSync();
        List<ServerRound> rounds = new ArrayList<>();
        for (Scorecard2 scorecard : roundsSync.getRoundsList()) {
            rounds.add(ProtoRoundMapper.toServerRound(scorecard, (int) roundsSync.getEndMillis()));
        }
        roundsSyncStateDao.saveServerRounds(syncTimestamp, SyncIntervalKt.durationOrDefault(roundsSync, syncTimestamp), rounds, false);
    }
}
