/*
 * Merges rounds received from the server with the rounds stored on the device, saves them and
 * answers with the local rounds the server should get. mergeLocalDataWith converts each incoming
 * proto round to a ServerRound and merges it with the stored round of the same uuid. It then saves
 * the list through the sync state manager. Next it loads all stored rounds and narrows them with
 * filterRounds according to the server's history mode. The reply carries those rounds and the
 * state counter read after the save as its end millis.
 */
package com.obnonia.androidapp.communication.roundsync;

import app.mapping.server.RoundMappersKt;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.CompleteRoundSync;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.androidapp.model.dao.SyncStateManager;
import com.obnonia.synckotlin.ProtoRoundMapper;
import com.obnonia.synckotlin.ServerRound;
import app.sync2.RoundsSync;
import app.sync2.Scorecard2;
import app.sync2.SyncMessage;
import app.sync.server.ServerStateSyncHandler;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.stream.Collectors;

public final class RoundSyncProcessor implements ServerStateSyncHandler.StateDelegate {
    private final RoundSyncDao roundsSyncDao;
    private final SyncStateManager roundsSyncStateDao;

    public RoundSyncProcessor(RoundSyncDao roundsSyncDao, SyncStateManager roundsSyncStateDao) {
        this.roundsSyncDao = roundsSyncDao;
        this.roundsSyncStateDao = roundsSyncStateDao;
    }

    // Each bit of defaultsMask replaces the matching argument with the database default
    public RoundSyncProcessor(RoundSyncDao roundsSyncDao, SyncStateManager roundsSyncStateDao,
                              int defaultsMask, DefaultConstructorMarker marker) {
        this(
                (defaultsMask & 1) != 0 ? DatabaseHolder.Companion.getInstance().getRoundSyncDao() : roundsSyncDao,
                (defaultsMask & 2) != 0 ? DatabaseHolder.Companion.getInstance().getRoundSyncStateDao() : roundsSyncStateDao
        );
    }

    /**
     * Maps every stored round to a proto round paired with its sync timestamp, using 0 when the
     * round has no sync record; only the proto rounds are returned, in the stored order.
     */
    private List<Scorecard2> filterRounds(List<CompleteRoundSync> localRounds, SyncMessage remoteData) {
        List<Pair<Scorecard2, Long>> rounds = localRounds.stream()
                .map(it -> new Pair<>(ProtoRoundMapper.toProtoRound(RoundMappersKt.toServerRound(it)), it.getRoundSync() != null ? it.getRoundSync().getSyncTimestamp() : 0L))
                .collect(Collectors.toList());

        // The null check lets a message without a readable case keep every round.
        RoundsSync.ValueCase historyCase = remoteData.getRoundsSync().getValueCase();
        if (historyCase != null) {
            switch (historyCase) {
                case PARTIAL:
                    // Partial history keeps a round when the server listed its id, when the server
                    // sent that round in this message, or when its time range's latest value is
                    // negative. Example: partial ids [a], sent rounds [b], and local rounds a, b
                    // and c where c's latest value is at least 0; the result is a and b.
                    rounds = rounds.stream()
                            .filter(it -> remoteData.getRoundsSync().getPartial().getValuesList().contains(it.getFirst().getId())
                                    || remoteData.getRoundsSync().getRoundsList()
                                    .stream()
                                    .map(Scorecard2::getId)
                                    .collect(Collectors.toList())
                                    .contains(it.getFirst().getId())
                                    || it.getFirst().getRound().getTimeRange().getLatest() < 0)
                            .collect(Collectors.toList());
                    break;
                // Full history and an unset history both send every stored round.
                case FULL:
                case HISTORY_NOT_SET:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return rounds.stream().map(it -> it.getFirst()).collect(Collectors.toList());
    }

    @Override
    public SyncMessage mergeLocalDataWith(SyncMessage remoteData, long hmacTimestampSeconds) {
        final List<ServerRound> localRounds = remoteData.getRoundsSync().getRoundsList()
                .stream()
                .map(it -> ProtoRoundMapper.toServerRound(it, (int) remoteData.getRoundsSync().getEndMillis()))
                .map(it -> {
                    final CompleteRoundSync stateRoundSync = roundsSyncDao.getRoundPlayer(it.getUuid());
                    if (stateRoundSync != null) {
                        final ServerRound serverRound = RoundMappersKt.toServerRound(stateRoundSync);
                        // Unlike the club merge, the incoming round is passed first and the stored
                        // round second.
                        return ServerRound.Companion.merge(it, serverRound);
                    }

                    return it;
                }).collect(Collectors.toList());

        roundsSyncStateDao.saveServerRounds(hmacTimestampSeconds, remoteData.getRoundsSync().getEndMillis(), localRounds, true);

        // The rounds are loaded after the save, so the merged rounds are part of what is filtered
        // and sent.
        List<Scorecard2> roundsToSend = filterRounds(roundsSyncDao.getAllRoundPlayers(), remoteData);

        // The counter read after the save becomes the reply's end millis.
        long maxTimestamp = roundsSyncStateDao.getCurrentState().getCounter();

        return SyncMessage.newBuilder().setRoundsSync(
                RoundsSync.newBuilder()
                    .setEndMillis(maxTimestamp)
                    .addAllRounds(roundsToSend)
                    .build()
        ).build();
    }
}
