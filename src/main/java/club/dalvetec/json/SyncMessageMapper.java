/*
 * Connects the protobuf sync client to the JSON club endpoint. A request message is unpacked into
 * server clubs, which are sent with the message's latest sync timestamp. The reply's clubs are
 * packed into a new message whose max timestamp is the highest timestamp among the returned clubs.
 * Clubs that convert to null in either direction are dropped from what is sent or packed.
 */
package club.dalvetec.json;

import app.sync.client.SyncTransport;
import app.sync2.ClubsSync;
import app.sync2.ProtoClub;
import app.sync2.SyncMessage;

import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SyncMessageMapper implements SyncTransport {
    private final ClubSyncRemoteDataSource dataSource;

    public SyncMessageMapper(ClubSyncRemoteDataSource clubSyncRemoteDataSource) {
        Intrinsics.checkNotNullParameter(clubSyncRemoteDataSource, "dataSource");
        this.dataSource = clubSyncRemoteDataSource;
    }

    /**
     * Protos that convert to null are skipped, yet the max timestamp is taken over every returned
     * club, skipped ones included. An empty reply gives a max timestamp of 0.
     */
    private static final SyncMessage buildSyncMessage(List<ServerClub> list) {
        Intrinsics.checkNotNullParameter(list, "clubs");
        SyncMessage.Builder messageBuilder = SyncMessage.newBuilder();
        ClubsSync.Builder clubsSyncBuilder = ClubsSync.newBuilder();
        Collection arrayList = new ArrayList();
        Iterator<ServerClub> it = list.iterator();
        while (it.hasNext()) {
            ProtoClub proto = ClubMappingKt.toProtoClub(it.next());
            if (proto != null) {
                arrayList.add(proto);
            }
        }
        return messageBuilder.setClubsSync(clubsSyncBuilder.addAllClubs(arrayList).setMaxTimestamp((long) SyncTimestamps.getMaxSyncTimestamp(list)).build()).build();
    }

    @Override
    public Single<SyncMessage> sendSyncRequest(SyncMessage syncMessage) {
        Intrinsics.checkNotNullParameter(syncMessage, "data");
        // Cast to int because the JSON request carries the timestamp as an int.
        int latestSyncTimestamp = (int) syncMessage.getClubsSync().getLatestSyncTimestamp();
        Iterable<ProtoClub> clubsList = syncMessage.getClubsSync().getClubsList();
        Intrinsics.checkNotNullExpressionValue(clubsList, "data.clubsSync.clubsList");
        ArrayList<ServerClub> arrayList = new ArrayList<>();
        for (ProtoClub serverClub : clubsList) {
            Intrinsics.checkNotNullExpressionValue(serverClub, "it");
            // Each proto is converted with the message's max timestamp, also cast to int. Protos
            // that convert to null are not sent.
            ServerClub serverClub2 = ClubMappingKt.toServerClub(serverClub, (int) syncMessage.getClubsSync().getMaxTimestamp());
            if (serverClub2 != null) {
                arrayList.add(serverClub2);
            }
        }
        // The reply is packed only when the call succeeds. Failures from the data source reach the
        // caller through the Single.
        Single<SyncMessage> t = this.dataSource.synchronizeClubs(latestSyncTimestamp, arrayList).map(clubs -> buildSyncMessage(clubs));
        Intrinsics.checkNotNullExpressionValue(t, "dataSource\n            .synchronizeClubs(\n                data.clubsSync.latestSyncTimestamp.toInt(),\n                data.clubsSync.clubsList.mapNotNull { it.toServerClub(data.clubsSync.maxTimestamp.toInt()) }\n            )\n            .map { clubs ->\n                SyncMsg.newBuilder().setClubsSync(\n                    ClubsSync.newBuilder()\n                        .addAllClubs(clubs.mapNotNull { club -> club.toProtobufClub() })\n                        .setMaxTimestamp(clubs.getMaxTimestamp().toLong())\n                        .build()\n                ).build()\n            }");
        return t;
    }
}
