/*
 * Merges the club list received from the server with the clubs stored on the device, saves the
 * result and builds the reply that carries local club changes back. mergeLocalDataWith pairs each
 * incoming club with the stored club and sync record of the same formatted key and merges them
 * when both exist. It then hands the merged list to the sync state helper. After that it reads
 * back every club sync newer than the server's latest sync timestamp. The read happens after the
 * save, so it sees whatever the save wrote, and the reply's max timestamp comes from the state at
 * that point.
 */
package com.obnonia.androidapp.communication.clubsync;

import app.mapping.server.ClubMappersKt;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.model.dao.ClubDao;
import com.obnonia.androidapp.model.dao.ClubSyncDao;
import com.obnonia.androidapp.model.dao.ClubSyncHelper;
import com.obnonia.androidapp.model.dao.CompleteClubSync;
import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;
import app.sync2.ProtoClub;
import app.sync2.ClubsSync;
import app.sync2.SyncMessage;
import app.sync.server.ServerStateSyncHandler;
import com.welratix.golf.domain.club.ClubKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ClubSyncProcessor implements ServerStateSyncHandler.StateDelegate {

    private final ClubDao clubDao;
    private final ClubSyncDao clubSyncDao;
    private final ClubSyncHelper clubSyncStateDao;

    public ClubSyncProcessor(ClubDao clubDao, ClubSyncDao clubSyncDao, ClubSyncHelper clubSyncStateDao) {
        this.clubDao = clubDao;
        this.clubSyncDao = clubSyncDao;
        this.clubSyncStateDao = clubSyncStateDao;
    }

    // Each bit of defaultsMask replaces the matching argument with the database default
    public ClubSyncProcessor(ClubDao clubDao, ClubSyncDao clubSyncDao, ClubSyncHelper clubSyncStateDao,
                             int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 5 sets bits 1 and 4, so the club DAO and the sync state helper come
        // from the DatabaseHolder instance while the given sync DAO is kept.
        this(
                (defaultsMask & 1) != 0 ? DatabaseHolder.Companion.getInstance().getClubDao() : clubDao,
                (defaultsMask & 2) != 0 ? DatabaseHolder.Companion.getInstance().getClubSyncDao() : clubSyncDao,
                (defaultsMask & 4) != 0 ? DatabaseHolder.Companion.getInstance().getClubSyncStateDao() : clubSyncStateDao
        );
    }

    @Override
    public SyncMessage mergeLocalDataWith(SyncMessage data, long hmacTimestampSeconds) {
        final List<ServerClub> localClubs = ClubMappingKt.toServerClubs(data.getClubsSync()).stream().map(o -> {
            ClubKey key = o.getKey();
            // A missing key, or one that formats to null, leaves the empty string, and the lookups
            // below then run with that empty key.
            String clubKey = "";
            if (key != null) {
                String formattedKey = ClubMappingKt.formatClubKey(key);
                if (formattedKey != null) {
                    clubKey = formattedKey;
                }
            }
            // This record carries the incoming club's key, sync timestamp and date; only its key
            // is used by the lookups below.
            ClubSync serverClubSync = new ClubSync(clubKey, o.getSyncTimestamp(), o.getInfo().date);

            final IgClub stateClub = clubDao.getClub(serverClubSync.getClubKey());
            if (stateClub != null) {
                final ClubSync stateClubSync = clubSyncDao.getClubSync(serverClubSync.getClubKey());
                if (stateClubSync != null) {
                    // The local side keeps the server's key but takes the stored sync timestamp
                    // and edition date, wrapping the single stored club; the local club is passed
                    // to merge first and the incoming one second.
                    final ServerClub serverClub = ClubMappersKt.toServerClub(new CompleteClubSync(new ClubSync(serverClubSync.getClubKey(), stateClubSync.getSyncTimestamp(), stateClubSync.getEditionDate()), Collections.singletonList(stateClub)));
                    if (serverClub != null) {
                        return ServerClub.Companion.merge(serverClub, o);
                    }
                }
            }

            // If the stored club, its sync record or the mapping is missing, the incoming club is
            // kept as it came.
            return o;
        }).collect(Collectors.toList());

        // Saves the merged clubs with the HMAC timestamp and the server's max timestamp; the last
        // argument is passed as true.
        clubSyncStateDao.syncClubs(hmacTimestampSeconds, data.getClubsSync().getMaxTimestamp(), localClubs, true);

        List<CompleteClubSync> completeClubs = clubSyncDao.getClubSyncsSince(data.getClubsSync().getLatestSyncTimestamp());
        long maxTimestamp = clubSyncStateDao.getCurrentState().getMaxSyncTimestamp();
        // Entries that either mapping turns into null are dropped, so one unmappable club does not
        // stop the reply.
        List<ProtoClub> protoClubs = completeClubs
                .stream()
                .map(completeClubSync -> ClubMappersKt.toServerClub(completeClubSync))
                .filter(Objects::nonNull)
                .map(serverClub -> ClubMappingKt.toProtoClub(serverClub))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        ClubsSync clubsBytes = ClubsSync.newBuilder()
                .addAllClubs(protoClubs)
                .setMaxTimestamp(maxTimestamp)
                .build();

        return SyncMessage.newBuilder()
                .setClubsSync(clubsBytes)
                .build();
    }
}
