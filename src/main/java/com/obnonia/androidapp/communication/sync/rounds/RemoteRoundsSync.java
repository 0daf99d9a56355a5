/*
 * Acts as the transport for round sync. The outgoing rounds sync message is unpacked into server
 * rounds, each stamped with the message's end time. They are posted with the start time and an
 * optional list of round ids. The client's reply list is then wrapped back into a rounds sync
 * message. No state is kept besides the client.
 */
package com.obnonia.androidapp.communication.sync.rounds;

import app.sync.client.SyncTransport;
import app.sync.json2.RoundSyncClient;
import app.sync2.RoundsSync;
import app.sync2.Scorecard2;
import app.sync2.SyncMessage;

import com.obnonia.synckotlin.ProtoRoundMapper;
import com.obnonia.synckotlin.ServerRound;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends round sync messages to the JSON rounds endpoint and turns its reply back into a message,
 * as SyncMessageMapper does for clubs.
 */
public final class RemoteRoundsSync implements SyncTransport {
    private final RoundSyncClient client;

    public RemoteRoundsSync(RoundSyncClient client) {
        this.client = client;
    }

    @Override
    public Single<SyncMessage> sendSyncRequest(SyncMessage data) {
        RoundsSync roundsSync = data.getRoundsSync();
        List<ServerRound> rounds = new ArrayList<>();
        for (Scorecard2 round : roundsSync.getRoundsList()) {
            rounds.add(ProtoRoundMapper.toServerRound(round, (int) roundsSync.getEndMillis()));
        }
        // A partial history names the round ids the server is to send back.
        List<String> history = roundsSync.getValueCase() == RoundsSync.ValueCase.PARTIAL ? roundsSync.getPartial().getValuesList() : null;
        // history stays null for any value case other than PARTIAL, so such messages send no id
        // list.
        return client.syncRounds((int) roundsSync.getStartMillis(), rounds, history).map(RemoteRoundsSync::toSyncMessage);
    }

    private static SyncMessage toSyncMessage(List<ServerRound> rounds) {
        List<Scorecard2> protoRounds = new ArrayList<>();
        // The reply's end is the largest sync timestamp among the returned rounds: stamps 5, 9 and
        // 7 give 9, and an empty reply gives 0. No start is set on the reply.
        long maxTimestamp = 0L;
        for (ServerRound round : rounds) {
            protoRounds.add(ProtoRoundMapper.toProtoRound(round));
            maxTimestamp = Math.max(maxTimestamp, round.getSyncTimestamp());
        }
        return SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder().addAllRounds(protoRounds).setEndMillis(maxTimestamp).build()).build();
    }
}
