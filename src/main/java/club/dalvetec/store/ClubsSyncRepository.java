/*
 * Acts as the local side of the client synchronizer for clubs. fetch reads sync rows recorded
 * since a timestamp, converts them first to server clubs and then to protos, and packs them with
 * the caller's timestamps into a sync message. save unpacks a received message and passes its
 * clubs and timing to the sync helper in a single call. Both collaborators come from the caller
 * or, through the masked constructor, from the shared database.
 */
package club.dalvetec.store;

import kotlin.collections.CollectionsKt;
import app.mapping.server.ClubMappersKt;
import app.sync.client.ClientSynchronizer;
import app.sync2.ClubsSync;
import app.sync2.ProtoClub;
import app.sync2.SyncMessage;
import app.wear.transport.SyncIntervalKt;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.ClubSyncDao;
import com.obnonia.androidapp.model.dao.ClubSyncHelper;
import com.obnonia.androidapp.model.dao.CompleteClubSync;
import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ClubsSyncRepository implements ClientSynchronizer.Delegate {
    private final ClubSyncDao clubsSyncDao;
    /**
     * Receives every club that save unpacks.
     */
    private final ClubSyncHelper clubsSyncStateDao;

    public ClubsSyncRepository(ClubSyncDao clubSyncDao, ClubSyncHelper clubSyncHelper) {
        Intrinsics.checkNotNullParameter(clubSyncDao, "clubsSyncDao");
        Intrinsics.checkNotNullParameter(clubSyncHelper, "clubsSyncStateDao");
        this.clubsSyncDao = clubSyncDao;
        this.clubsSyncStateDao = clubSyncHelper;
    }

    // Each bit set in mask replaces the matching argument with the database default.
    public ClubsSyncRepository(ClubSyncDao clubSyncDao, ClubSyncHelper clubSyncHelper, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 replaces both arguments with the database's objects, while mask 2
        // keeps the given sync DAO and takes only the helper from the database.
        this((mask & 1) != 0 ? DatabaseHolder.Companion.getDatabase().getClubSyncDao() : clubSyncDao, (mask & 2) != 0 ? DatabaseHolder.Companion.getDatabase().getClubSyncStateDao() : clubSyncHelper);
    }

    @Override
    public SyncMessage fetch(long sinceTimestamp, long maxTimestamp) {
        Iterable<CompleteClubSync> clubSyncsSince = this.clubsSyncDao.getClubSyncsSince(sinceTimestamp);
        ArrayList arrayList = new ArrayList();
        for (CompleteClubSync serverClub : clubSyncsSince) {
            // Conversion happens in two steps, stored row to server club and then server club to
            // proto. Each step drops nulls, so a row that fails either step is left out of the
            // message.
            ServerClub serverClub2 = ClubMappersKt.toServerClub(serverClub);
            if (serverClub2 != null) {
                arrayList.add(serverClub2);
            }
        }
        Collection arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProtoClub proto = ClubMappingKt.toProtoClub((ServerClub) it.next());
            if (proto != null) {
                arrayList2.add(proto);
            }
        }
        // The message repeats the caller's values, maxTimestamp as the max and sinceTimestamp as
        // the latest sync timestamp. Neither value is computed from the rows.
        SyncMessage build = SyncMessage.newBuilder().setClubsSync(ClubsSync.newBuilder().addAllClubs(arrayList2).setMaxTimestamp(maxTimestamp).setLatestSyncTimestamp(sinceTimestamp).build()).build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder().setClubsSync(\n            ClubsSync.newBuilder()\n                .addAllClubs(clubs)\n                .setMaxTimestamp(maxTimestamp)\n                .setLatestSyncTimestamp(sinceTimestamp)\n                .build()\n        ).build()");
        return build;
    }

    @Override
    public void save(long timestamp, SyncMessage syncMessage) {
        Intrinsics.checkNotNullParameter(syncMessage, "data");
        // A single duration is derived from the received clubs sync and the timestamp. It is used
        // both to convert each club and as an argument to syncClubs.
        long durationOrDefault = SyncIntervalKt.durationOrDefault(syncMessage.getClubsSync(), timestamp);
        Iterable<ProtoClub> clubsList = syncMessage.getClubsSync().getClubsList();
        Intrinsics.checkNotNullExpressionValue(clubsList, "data.clubsSync.clubsList");
        ArrayList<ServerClub> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clubsList, 10));
        for (ProtoClub serverClub : clubsList) {
            Intrinsics.checkNotNullExpressionValue(serverClub, "it");
            // Every received proto is converted with the duration cast to int, keeping the
            // received order.
            arrayList.add(ClubMappingKt.toServerClub(serverClub, (int) durationOrDefault));
        }
        // The whole batch is written through one helper call, with the received timestamp and the
        // derived duration.
        this.clubsSyncStateDao.syncClubs(timestamp, durationOrDefault, arrayList, false);
    }
}
