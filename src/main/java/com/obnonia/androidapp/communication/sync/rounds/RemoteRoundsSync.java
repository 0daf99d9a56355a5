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
 * The remote side of the HTTP round sync: sends the message's rounds to {@code POST rounds/sync}
 * and turns the rounds of the answer back into a message.
 */
public final class RemoteRoundsSync implements SyncTransport {
    private final RoundSyncClient client;

    public RemoteRoundsSync(RoundSyncClient client) {
        this.client = client;
    }

    @Override
    public Single<SyncMessage> sendSyncRequest(SyncMessage data) {
        RoundsSync request = data.getRoundsSync();
        List<ServerRound> rounds = new ArrayList<>();
        for (Scorecard2 scorecard : request.getRoundsList()) {
            rounds.add(ProtoRoundMapper.toServerRound(scorecard, (int) request.getEndMillis()));
        }
        return client.syncRounds((int) request.getStartMillis(), rounds, null).map(RemoteRoundsSync::toMessage);
    }

    /** The answer's interval ends at the highest sync timestamp among its rounds. */
    private static SyncMessage toMessage(List<ServerRound> rounds) {
        List<Scorecard2> scorecards = new ArrayList<>();
        long maxTimestamp = 0L;
        for (ServerRound round : rounds) {
            scorecards.add(ProtoRoundMapper.toProtoRound(round));
            maxTimestamp = Math.max(maxTimestamp, round.getSyncTimestamp());
        }
        return SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder()
                .addAllRounds(scorecards).setEndMillis(maxTimestamp).build()).build();
    }
}
