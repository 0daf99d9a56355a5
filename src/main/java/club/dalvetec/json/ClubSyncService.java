package club.dalvetec.json;

import g.a.u;

import m.b0.a;
import m.b0.k_2;
import m.b0.o;

/**
 * One call per sync round: the local clubs and the last sync timestamp go out, and the server's
 * clubs come back.
 */
public interface ClubSyncService {
    @k_2({"Content-Type: application/json", "Accept: application/json"})
    @o("clubs/sync")
    u<ClubSyncResponseJson> synchronizeClubs(@a ClubSyncRequestJson clubSyncRequestJson);
}
