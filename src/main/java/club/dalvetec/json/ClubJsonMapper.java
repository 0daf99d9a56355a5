/*
 * Translates club lists between server objects and their JSON form, in both directions. Outgoing,
 * each key is encoded as the text kind-number-deciLoft, and the dated info is rewrapped through
 * ServerInfoToInfoJson. Incoming, the key text is parsed back, info goes through
 * InfoJsonToServerInfo, and negative timestamps are raised to zero. Club-kind keywords live in two
 * switches that must match for keys to decode to the same kind.
 */
package club.dalvetec.json;

import kotlin.collections.CollectionsKt;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.welratix.golf.data.common.remote.DatedBoxMapperKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubJsonMapper {

    public static final ServerClubInfo toServerClubInfo(ClubJson.InfoJson infoJson) {
        return buildServerClubInfo(infoJson);
    }

    public static final ClubJson.InfoJson toInfoJson(ServerClubInfo serverClubInfo) {
        return buildInfoJson(serverClubInfo);
    }

    private static final ServerClubInfo buildServerClubInfo(ClubJson.InfoJson infoJson) {
        return new ServerClubInfo(infoJson.getDistance(), infoJson.getInBag());
    }

    private static final ClubJson.InfoJson buildInfoJson(ServerClubInfo serverClubInfo) {
        return new ClubJson.InfoJson(serverClubInfo.getDistance(), serverClubInfo.getInBag());
    }

    private static final ClubJson toClubJson(ServerClub serverClub) {
        ClubKey key = serverClub.getKey();
        // A null key stays null in the JSON and is not encoded.
        return new ClubJson(serverClub.getSyncTimestamp(), key == null ? null : encodeClubKey(key), DatedBoxMapperKt.fromDatedBoxWith(serverClub.getInfo(), ServerInfoToInfoJson.INSTANCE));
    }

    // Key format: kind-number-deciLoft, with 0 for a missing number or loft.
    private static final String encodeClubKey(ClubKey clubKey) {
        // For example, iron number 7 with no loft encodes as iron-7-0, and a lob wedge with
        // deciLoft 580 and no number encodes as lobWedge-0-580.
        StringBuilder sb = new StringBuilder();
        sb.append(kindToKeyword(clubKey.getKind())).append('-');
        Integer number = clubKey.getNumber();
        sb.append(number == null ? 0 : number.intValue());
        sb.append('-');
        Integer deciLoft = clubKey.getDeciLoft();
        sb.append(deciLoft != null ? deciLoft.intValue() : 0);
        return sb.toString();
    }

    /**
     * Each keyword here must equal the one parseClubKind accepts, or encoded keys will fail to
     * decode.
     */
    private static final String kindToKeyword(ClubKind clubKind) {
        switch (clubKind) {
            case CHIPPER:
                return "chipper";
            case GAP_WEDGE:
                return "gapWedge";
            case HYBRID:
                return "hybrid";
            case IRON:
                return "iron";
            case LOB_WEDGE:
                return "lobWedge";
            case PITCHING_WEDGE:
                return "pitchingWedge";
            case PUTTER:
                return "putter";
            case SAND_WEDGE:
                return "sandWedge";
            case WOOD:
                return "wood";
            default:
                // An enum constant that has no branch here throws NoWhenBranchMatchedException
                // during encoding.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Order and size are kept; each server club yields exactly one JSON club.
     */
    public static final List<ClubJson> toClubJsonList(List<ServerClub> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<ClubJson> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ServerClub> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toClubJson(it.next()));
        }
        return arrayList;
    }

    // Parses kind-number-deciLoft; a 0 number or loft becomes null.
    private static final ClubKey decodeClubKey(String str) {
        // Splits at every hyphen, so the text must hold exactly three parts. A negative number,
        // such as iron--5-0, gives four parts, and the key decodes to null.
        List parts = StringsKt.split(str, new String[]{"-"}, false, 0);
        if (parts.size() != 3) {
            return null;
        }
        // An unknown kind keyword makes the whole key null.
        ClubKind clubKind = parseClubKind((String) parts.get(0));
        if (clubKind == null) {
            return null;
        }
        Integer num = null;
        // A part that is not an integer throws NumberFormatException; it does not yield null.
        Integer valueOf = Integer.valueOf(Integer.parseInt((String) parts.get(1)));
        // A zero number becomes null, which undoes the encoder's 0 default. For example, iron-7-0
        // decodes to IRON with number 7 and no loft.
        if (!(valueOf.intValue() != 0)) {
            valueOf = null;
        }
        Integer valueOf2 = Integer.valueOf(Integer.parseInt((String) parts.get(2)));
        // Keeps the loft only when it is nonzero, the same rule that is applied to the number
        // above.
        if ((valueOf2.intValue() != 0 ? 0 : 1) == 0) {
            num = valueOf2;
        }
        return new ClubKey(clubKind, valueOf, num);
    }

    private static final ClubKind parseClubKind(String str) {
        switch (str) {
            case "gapWedge":
                return ClubKind.GAP_WEDGE;
            case "pitchingWedge":
                return ClubKind.PITCHING_WEDGE;
            case "hybrid":
                return ClubKind.HYBRID;
            case "putter":
                return ClubKind.PUTTER;
            case "iron":
                return ClubKind.IRON;
            case "wood":
                return ClubKind.WOOD;
            case "chipper":
                return ClubKind.CHIPPER;
            case "sandWedge":
                return ClubKind.SAND_WEDGE;
            case "lobWedge":
                return ClubKind.LOB_WEDGE;
            default:
                return null;
        }
    }

    private static final ServerClub toServerClub(ClubJson clubJson) {
        String key = clubJson.getKey();
        // The JSON timestamp is clamped to at least 0, so -5 becomes 0 and 12 stays 12.
        return new ServerClub(RangesKt.coerceAtLeast(clubJson.getSyncTimestamp(), 0), key == null ? null : decodeClubKey(key), DatedBoxMapperKt.toDatedBoxWith(clubJson.getInfo(), InfoJsonToServerInfo.INSTANCE));
    }

    public static final List<ServerClub> toServerClubs(List<ClubJson> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<ServerClub> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ClubJson> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toServerClub(it.next()));
        }
        return arrayList;
    }
}
