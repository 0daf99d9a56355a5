/*
 * Runs one club sync call against the JSON endpoint. The outgoing server clubs are converted to
 * JSON and sent together with the last sync timestamp. The clubs in the reply are converted back
 * into server clubs.
 */
package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClub;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClubSyncRemoteDataSource {
    private final ClubSyncService service;

    public ClubSyncRemoteDataSource(ClubSyncService clubSyncService) {
        Intrinsics.checkNotNullParameter(clubSyncService, "service");
        this.service = clubSyncService;
    }

    /**
     * Applied only to a successful response. Errors from the service reach the caller through the
     * Single unchanged.
     */
    private static final List mapResponse(ClubSyncResponseJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ClubJsonMapper.toServerClubs(it.getClubs());
    }

    public final Single<List<ServerClub>> synchronizeClubs(int lastSyncTimestamp, List<ServerClub> list) {
        Intrinsics.checkNotNullParameter(list, "clubs");
        // The timestamp is placed in the request body as given. The clubs are converted in order,
        // one JSON club per server club.
        Single<List<ServerClub>> t = this.service.synchronizeClubs(new ClubSyncRequestJson(lastSyncTimestamp, ClubJsonMapper.toClubJsonList(list))).map(response -> mapResponse(response));
        Intrinsics.checkNotNullExpressionValue(t, "service.synchronizeClubs(ClubSyncRequestJson(lastSyncTimestamp, clubs.toJson()))\n            .map { it.clubs.toServerClubs() }");
        return t;
    }
}
