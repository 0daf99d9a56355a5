package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClub;

import g.a.u;

import i.f0.d.l_2;

import java.util.List;

public final class ClubSyncRemoteDataSource {
    private final ClubSyncService service;

    public ClubSyncRemoteDataSource(ClubSyncService clubSyncService) {
        l_2.f(clubSyncService, "service");
        this.service = clubSyncService;
    }

    private static final List mapResponse(ClubSyncResponseJson it) {
        l_2.f(it, "it");
        return ClubJsonMapper.toServerClubs(it.getClubs());
    }

    /**
     * Sends the clubs with lastSyncTimestamp and returns the server's clubs mapped back. Keys that
     * fail to decode arrive with a null ClubKey.
     */
    public final u<List<ServerClub>> synchronizeClubs(int lastSyncTimestamp, List<ServerClub> list) {
        l_2.f(list, "clubs");
        u<List<ServerClub>> t = this.service.synchronizeClubs(new ClubSyncRequestJson(lastSyncTimestamp, ClubJsonMapper.toClubJsonList(list))).t(response -> mapResponse(response));
        l_2.e(t, "service.synchronizeClubs(ClubSyncRequestJson(lastSyncTimestamp, clubs.toJson()))\n            .map { it.clubs.toServerClubs() }");
        return t;
    }
}
