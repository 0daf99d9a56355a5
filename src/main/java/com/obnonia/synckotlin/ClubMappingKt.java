/*
 * Converts golf club identifiers and records between three forms: a dash-separated text key, the
 * domain ClubKey and ClubKind, and the protobuf messages Position, ProtoClub and ClubsSync. Text
 * keys go through the Club enum and its labels, while proto keys map ClubKind straight to
 * Position.ClubType. In both directions an absent number or deci-loft is written as 0 and read
 * back as null. A missing distance goes out as -1, and any negative distance comes back as null. A
 * ServerClub pairs its key with a DatedBox whose date becomes the proto timestamp, clamped at zero
 * on both sides.
 */
package com.obnonia.synckotlin;

import kotlin.collections.CollectionsKt;
import app.sync2.ClubsSync;
import app.sync2.Position;
import app.sync2.ProtoClub;
import app.util.kotlin.ValueFilterKt;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClubMappingKt {
    // Parses a key of the form "<label>-<number>-<deciLoft>"; a 0 number or loft means "not set".
    public static final ClubKey parseClubKey(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The split has no limit, so a label that itself contains a dash gives more than three
        // parts and the whole key is rejected below.
        List parts = StringsKt.split(description, new String[]{"-"}, false, 0);
        if (parts.size() != 3) {
            return null;
        } else {
            // An unrecognised label yields null rather than an exception.
            Club clubType = findClubType((String) parts.get(0));
            ClubKey clubKey;
            if (clubType == null) {
                clubKey = null;
            } else {
                // Integer.parseInt throws NumberFormatException on a non-numeric part, and nothing
                // here catches it, so the exception reaches the caller.
                int number = Integer.parseInt((String) parts.get(1));
                int deciLoft = Integer.parseInt((String) parts.get(2));
                // Example: parts [label, "7", "0"] give number 7 and deciLoft null, because a 0
                // cannot be told apart from an unset value.
                clubKey = new ClubKey(toClubKind(clubType), number == 0 ? null : Integer.valueOf(number), deciLoft == 0 ? null : Integer.valueOf(deciLoft));
            }

            return clubKey;
        }
    }

    /**
     * Inverse of parseClubKey: a null number or loft is written as 0, so the output always has
     * three parts, e.g. number null and deciLoft 105 give "<label>-0-105", which parses back to
     * the same key.
     */
    public static final String formatClubKey(ClubKey key) {
        Intrinsics.checkNotNullParameter(key, "<this>");
        StringBuilder builder = (new StringBuilder()).append(toClubType(key.getKind()).getLabel()).append('-');
        Integer number = key.getNumber();
        StringBuilder withNumber = builder.append(number == null ? 0 : number.intValue()).append('-');
        Integer deciLoft = key.getDeciLoft();
        return withNumber.append(deciLoft == null ? 0 : deciLoft.intValue()).toString();
    }

    /**
     * Linear scan over every Club constant using an exact, case-sensitive label comparison; the
     * first match wins and null means no label matched.
     */
    public static final Club findClubType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Club[] clubTypes = Club.values();
        int length = clubTypes.length;

        for (int index = 0; index < length; ++index) {
            Club clubType = clubTypes[index];
            if (Intrinsics.areEqual(clubType.getLabel(), value)) {
                return clubType;
            }
        }

        return null;
    }

    /**
     * One-to-one mapping onto ClubKind; the default throw is reached only by a constant not listed
     * here.
     */
    public static final ClubKind toClubKind(Club clubType) {
        Intrinsics.checkNotNullParameter(clubType, "<this>");
        ClubKind kind;
        switch (clubType) {
            case WOOD:
                kind = ClubKind.WOOD;
                break;
            case HYBRID:
                kind = ClubKind.HYBRID;
                break;
            case IRON:
                kind = ClubKind.IRON;
                break;
            case PITCHING_WEDGE:
                kind = ClubKind.PITCHING_WEDGE;
                break;
            case GAP_WEDGE:
                kind = ClubKind.GAP_WEDGE;
                break;
            case SAND_WEDGE:
                kind = ClubKind.SAND_WEDGE;
                break;
            case LOB_WEDGE:
                kind = ClubKind.LOB_WEDGE;
                break;
            case CHIPPER:
                kind = ClubKind.CHIPPER;
                break;
            case PUTTER:
                kind = ClubKind.PUTTER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return kind;
    }

    /**
     * Returns null when the club has no key. Info is attached only when the boxed value is
     * non-null, so toServerClub reads a missing value back as null info.
     */
    public static final ProtoClub toProtoClub(ServerClub club) {
        Intrinsics.checkNotNullParameter(club, "<this>");
        ClubKey key = club.getKey();
        ProtoClub.Info info = null;
        Position position = key == null ? null : toProtoClubKey(key);
        if (position == null) {
            return null;
        } else {
            ServerClubInfo value = (ServerClubInfo) club.getInfo().getValue();
            if (value != null) {
                ProtoClub.Info.Builder infoBuilder = ProtoClub.Info.newBuilder();
                Double distance = value.getDistance();
                // -1 marks an unknown distance
                ProtoClub.Info.Builder withDistance = infoBuilder.setDistance(distance == null ? -1.0D : distance.doubleValue());
                Boolean inBag = value.getInBag();
                // A null inBag is sent as false, so the next read cannot tell it apart from an
                // explicit false.
                info = withDistance.setInBag(inBag == null ? false : inBag.booleanValue()).build();
            }

            ProtoClub.Builder builder = ProtoClub.newBuilder();
            if (info != null) {
                builder.setInfo(info);
            }

            // The timestamp is the box date in epoch milliseconds, and a date before the epoch is
            // clamped to 0.
            return builder.setKey(position).setTimestamp(RangesKt.coerceAtLeast(club.getInfo().date.getTime(), 0L)).build();
        }
    }

    /**
     * Null deciLoft and number both become 0, matching the "not set" convention that
     * fromProtoClubKey reverses.
     */
    public static final Position toProtoClubKey(ClubKey key) {
        Intrinsics.checkNotNullParameter(key, "<this>");
        Position.Builder builder = Position.newBuilder();
        Integer deciLoft = key.getDeciLoft();
        int defaultNumber = 0;
        Position.Builder withDeciLoft = builder.setDeciLoft(deciLoft == null ? 0 : deciLoft.intValue());
        Position.ClubType type;
        switch (key.getKind()) {
            case WOOD:
                type = Position.ClubType.WOOD;
                break;
            case HYBRID:
                type = Position.ClubType.HYBRID;
                break;
            case IRON:
                type = Position.ClubType.IRON;
                break;
            case PITCHING_WEDGE:
                type = Position.ClubType.PITCHING_WEDGE;
                break;
            case GAP_WEDGE:
                type = Position.ClubType.GAP_WEDGE;
                break;
            case SAND_WEDGE:
                type = Position.ClubType.SAND_WEDGE;
                break;
            case LOB_WEDGE:
                type = Position.ClubType.LOB_WEDGE;
                break;
            case CHIPPER:
                type = Position.ClubType.CHIPPER;
                break;
            case PUTTER:
                type = Position.ClubType.PUTTER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Position.Builder withType = withDeciLoft.setType(type);
        Integer number = key.getNumber();
        return withType.setNumber(number != null ? number.intValue() : defaultNumber).build();
    }

    /**
     * The caller supplies clubId, and the proto is never asked for one.
     */
    public static final ServerClub toServerClub(ProtoClub protoClub, int clubId) {
        Intrinsics.checkNotNullParameter(protoClub, "<this>");
        ServerClubInfo info;
        if (protoClub.hasInfo()) {
            // Any negative distance, including the -1 written by toProtoClub, becomes null, so the
            // unknown marker round-trips.
            Double distance = ValueFilterKt.nullIfMatches(protoClub.getInfo().getDistance(), NegativeDistanceFilter.INSTANCE);
            Boolean inBag = protoClub.getInfo().getInBag();
            info = new ServerClubInfo(distance, inBag);
        } else {
            info = null;
        }

        Position key = protoClub.getKey();
        Intrinsics.checkNotNullExpressionValue(key, "key");
        ClubKey clubKey = fromProtoClubKey(key);
        // Negative timestamps are clamped to 0, the same as in toProtoClub, before they are
        // wrapped as the box date.
        long timestamp = RangesKt.coerceAtLeast(protoClub.getTimestamp(), 0L);
        Date date = new Date(timestamp);
        DatedBox<ServerClubInfo> box = new DatedBox<>(date, info);
        return new ServerClub(clubId, clubKey, box);
    }

    public static final ClubKey fromProtoClubKey(Position position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Integer deciLoft = null;
        // A 0 number or loft becomes null, the reverse of toProtoClubKey.
        Integer number = position.getNumber() == 0 ? null : Integer.valueOf(position.getNumber());
        if (position.getDeciLoft() != 0) {
            deciLoft = position.getDeciLoft();
        }

        Position.ClubType type = position.getType();
        ClubKind kind;
        // Unknown or missing types fall back to a putter
        if (type == null) {
            kind = ClubKind.PUTTER;
        } else {
            switch (type) {
                case WOOD:
                    kind = ClubKind.WOOD;
                    break;
                case HYBRID:
                    kind = ClubKind.HYBRID;
                    break;
                case IRON:
                    kind = ClubKind.IRON;
                    break;
                case PITCHING_WEDGE:
                    kind = ClubKind.PITCHING_WEDGE;
                    break;
                case GAP_WEDGE:
                    kind = ClubKind.GAP_WEDGE;
                    break;
                case SAND_WEDGE:
                    kind = ClubKind.SAND_WEDGE;
                    break;
                case LOB_WEDGE:
                    kind = ClubKind.LOB_WEDGE;
                    break;
                case CHIPPER:
                    kind = ClubKind.CHIPPER;
                    break;
                // PUTTER itself also arrives here, along with any value not listed above.
                default:
                    kind = ClubKind.PUTTER;
                    break;
            }
        }

        return new ClubKey(kind, number, deciLoft);
    }

    /**
     * Inverse of toClubKind, used by formatClubKey to find the label for a kind.
     */
    public static final Club toClubType(ClubKind kind) {
        Intrinsics.checkNotNullParameter(kind, "<this>");
        Club clubType;
        switch (kind) {
            case WOOD:
                clubType = Club.WOOD;
                break;
            case HYBRID:
                clubType = Club.HYBRID;
                break;
            case IRON:
                clubType = Club.IRON;
                break;
            case PITCHING_WEDGE:
                clubType = Club.PITCHING_WEDGE;
                break;
            case GAP_WEDGE:
                clubType = Club.GAP_WEDGE;
                break;
            case SAND_WEDGE:
                clubType = Club.SAND_WEDGE;
                break;
            case LOB_WEDGE:
                clubType = Club.LOB_WEDGE;
                break;
            case CHIPPER:
                clubType = Club.CHIPPER;
                break;
            case PUTTER:
                clubType = Club.PUTTER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return clubType;
    }

    /**
     * Every club gets the message's max timestamp as its sync timestamp, as in SyncMessageMapper.
     * Output order follows clubsList.
     */
    public static final List<ServerClub> toServerClubs(ClubsSync clubsSync) {
        Intrinsics.checkNotNullParameter(clubsSync, "<this>");
        List<ProtoClub> clubs = clubsSync.getClubsList();
        Intrinsics.checkNotNullExpressionValue(clubs, "this.clubsList");
        // Sized ahead to the number of incoming clubs; the output keeps their order.
        ArrayList<ServerClub> serverClubs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clubs, 10));

        for (ProtoClub it : clubs) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // Every club in the message gets the same second argument, the message's max timestamp
            // narrowed to int.
            serverClubs.add(toServerClub(it, (int) clubsSync.getMaxTimestamp()));
        }

        return serverClubs;
    }
}
