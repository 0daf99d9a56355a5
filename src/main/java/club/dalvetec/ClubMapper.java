/*
 * Converts clubs field by field between the stored model, the domain model and stored distance
 * rows, with no other logic. Each method rejects a null receiver before it reads any field.
 */
package club.dalvetec;

import app.round.club.ClubDistanceEntity;

import com.obnonia.androidapp.model.IgClub;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubDistance;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMapper {
    public static final Club toClub(IgClub igClub) {
        Intrinsics.checkNotNullParameter(igClub, "<this>");
        Double distance;
        // A stored distance of null becomes 0.0, so a club saved without a distance reads back as
        // 0.0 and not as null.
        return new Club(igClub.getClubKey(), (distance = igClub.getDistance()) == null ? 0.0d : distance.doubleValue(), igClub.isInBag());
    }

    public static final IgClub toClubModel(Club club) {
        Intrinsics.checkNotNullParameter(club, "<this>");
        return new IgClub(club.getClubKey(), club.getDistance(), club.isInBag());
    }

    public static final ClubDistance toClubDistance(ClubDistanceEntity clubDistanceEntity) {
        Intrinsics.checkNotNullParameter(clubDistanceEntity, "<this>");
        return new ClubDistance(clubDistanceEntity.getClubKey(), clubDistanceEntity.getDistance());
    }
}
