/*
 * Translates club sync records to and from the server club shape. toServerClub pairs the record's
 * edition date with the distance and in-bag flag of its first club. toClub reads those values back
 * into a club and drops the id and date.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.model.dao.CompleteClubSync;
import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.domain.club.ClubKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClubMappersKt {

    @Nullable
    public static final ServerClub toServerClub(@NotNull CompleteClubSync completeClubSync) {
        Intrinsics.checkNotNullParameter(completeClubSync, "<this>");
        // A club key that fails to parse makes the whole record yield null rather than a server
        // club.
        ClubKey clubKey = ClubMappingKt.parseClubKey(((ClubSync)completeClubSync.getClubSync()).getClubKey());
        if (clubKey == null) {
            return null;
        }
        // The sync timestamp is cast to int and used as the server id.
        int id = (int)((ClubSync)completeClubSync.getClubSync()).getSyncTimestamp();
        Date date = (((ClubSync)completeClubSync.getClubSync()).getEditionDate());
        // Only the first club counts. With no clubs, the dated box carries the edition date and a
        // null value.
        IgClub club = CollectionsKt.firstOrNull(completeClubSync.getClubs());

        DatedBox airPressure = new DatedBox(date, (club != null) ? new ServerClubInfo(club.getDistance(), club.isInBag()) : null);
        return new ServerClub(id, clubKey, airPressure);
    }


    @Nullable
    public static final IgClub toClub(@NotNull ServerClub serverClub) {
        Intrinsics.checkNotNullParameter(serverClub, "<this>");
        ClubKey clubKey = serverClub.getKey();
        if (clubKey == null) {
            return null;
        }
        // A box with no value, as toServerClub writes for a record without clubs, gives null
        // instead of a club.
        ServerClubInfo info = serverClub.getInfo().getValue();
        if (info == null) {
            return null;
        }
        return new IgClub(clubKey, info.getDistance(), info.getInBag());
    }
}
