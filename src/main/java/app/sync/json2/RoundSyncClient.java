/*
 * Wraps the Retrofit service in domain-level calls. Each method turns its arguments into a request
 * body or path value, calls the matching endpoint, and maps the JSON response back to app or
 * server types. Every result is the service's Rx Single or Completable, so no request is made
 * until the caller subscribes. Hole notes go through HoleNoteMapper, shared rounds through
 * SharedRoundMapper, and round sync through RoundMappersKt.
 */
package app.sync.json2;

import app.round2.SharedRound;

import com.obnonia.synckotlin.ServerHoleNote;
import com.obnonia.synckotlin.ServerRound;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoundSyncClient {
    private final RoundSyncService service;

    public RoundSyncClient(RoundSyncService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    public final Single<SharedRound> getSharedRound(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        // The response is mapped on emission; a network or parsing failure passes through as the
        // Single's error without reaching the mapper.
        Single sharedRound = service.getRoundInformation(roundUuid).map(RoundSyncClient::mapToSharedRound);
        Intrinsics.checkNotNullExpressionValue(sharedRound, "service.getSharedRound(roundUuid).map { it.toSharedRound() }");
        return sharedRound;
    }


    private static final SharedRound mapToSharedRound(SharedRoundsJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SharedRoundMapper.toSharedRound(it);
    }

    public final Completable importRound(String roundUuid, String playerUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        RoundSyncService service = this.service;
        // Both ids travel in a JSON body, not in the path.
        return service.importRound(new ImportRoundRequestJson(roundUuid, playerUuid));
    }


    public final Completable shareRound(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        RoundSyncService service = this.service;
        // The round id is sent only in the URL path, and the POST carries no body.
        return service.shareRound(roundUuid);
    }


    public final Single<List<ServerHoleNote>> syncHoleNotes(int lastSyncTimestamp, List<ServerHoleNote> holeNotes) {
        Intrinsics.checkNotNullParameter(holeNotes, "holeNotes");
        // Outgoing notes pass through HoleNoteMapper, which raises any negative note timestamp to
        // 0, while lastSyncTimestamp itself is sent as given. The reply's notes are mapped back in
        // order.
        Single syncedHoleNotes = service.syncHoleNotes(new HoleNoteSyncRequestJson(lastSyncTimestamp, HoleNoteMapper.toHoleNotesJson(holeNotes))).map(RoundSyncClient::mapHoleNotes);
        Intrinsics.checkNotNullExpressionValue(syncedHoleNotes, "service.synchronizeHoleNotes(HoleNoteSyncRequestJson(lastSyncTimestamp, holeNotes.toHoleNotesJson()))\n            .map { it.holeNotes.toServerHoleNotes() }");
        return syncedHoleNotes;
    }


    private static final List mapHoleNotes(HoleNoteSyncResponseJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return HoleNoteMapper.toServerHoleNotes(it.getHoleNotes());
    }

    public final Single<List<ServerRound>> syncRounds(int lastSyncTimestamp, List<ServerRound> rounds, List<String> history) {
        Intrinsics.checkNotNullParameter(rounds, "rounds");
        Single syncedRounds = service.syncRounds(
                new RoundSyncRequestJson(lastSyncTimestamp, RoundMappersKt.roundsToJson(rounds),
                        history == null ? (RoundSyncRequestJson.HistoryJson) null : RoundMappersKt.historyIncluding(history))).map(RoundSyncClient::mapRounds);
        Intrinsics.checkNotNullExpressionValue(syncedRounds, "service.synchronizeRounds(\n            RoundSyncRequestJson(\n                lastSyncTimestamp = lastSyncTimestamp,\n                rounds = rounds.toRoundsJson(),\n                history = history?.toHistoryJson()\n            )\n        )\n            .map { it.rounds.toServerRounds() }");
        return syncedRounds;
    }

    private static final List mapRounds(RoundSyncResponseJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RoundMappersKt.buildServerRounds(it.getRounds());
    }
}
