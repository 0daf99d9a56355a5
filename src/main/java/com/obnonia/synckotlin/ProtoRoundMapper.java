/*
 * Converts a server-side golf round into a tree of Scorecard2 protobuf messages and converts such
 * a tree back into a server round. Writing starts at toProtoRound and descends from round info to
 * scorecard, players, scores, shot trails and shots, one builder per level. Reading starts at
 * toServerRound and walks the same levels in reverse. Each DatedBox or DatedArray is split so that
 * its value goes into one field and its edition date into a long field of the same message, and
 * the readers rebuild the boxes from those pairs. Missing values are encoded with sentinels such
 * as -1, 0, an empty string or an INVALID enum constant, and the class holds no state between
 * calls.
 */
package com.obnonia.synckotlin;

import app.sync2.Club;
import app.sync2.Coordinates;
import app.sync2.Position;
import app.sync2.Scorecard2;
import app.util.kotlin.StringKt;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.sync.DatedArray;
import com.obnonia.synckotlin.sync.DatedBox;
import com.google.protobuf.GeneratedMessageLite;
import com.welratix.golf.domain.club.ClubKey;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * Maps the server round model to its protobuf representation and back.
 *
 * The entry points are {@link #toProtoRound(ServerRound)} and {@link #toServerRound(Scorecard2, int)}.
 * Edition dates written to protobuf are clamped to 0, as protobuf timestamps must not be negative.
 */
public final class ProtoRoundMapper {
    /**
     * Copies the four Stroke fields into a ServerScorecardCell in the order stroke number, score,
     * handicap strokes, penalty strokes. toProtoHolesInfo fills stroke number from the hole
     * number, score from par, handicap strokes from hcp and penalty strokes from the cell's
     * handicap strokes, and this constructor receives them back in that order.
     */
    public static final ServerScorecardCell toScorecardCell(Scorecard2.Holes.Strokes.Stroke stroke) {
        return new ServerScorecardCell(stroke.getStrokeNumber(), stroke.getScore(), stroke.getHandicapStrokes(), stroke.getPenaltyStrokes());
    }

    /**
     * Rebuilds scoring info from a Strokes message: entries become cells and the club becomes the
     * tee. Stroke count and provisional carry the deci index and the custom-handicap-index flag
     * that toProtoPlayerScoringInfo stored in them.
     */
    public static final ServerPlayerScoringInfo toPlayerScoringInfo(Scorecard2.Holes.Strokes strokes) {
        Iterable<Scorecard2.Holes.Strokes.Stroke> entries = strokes.getEntries();
        // Presizes the list: collectionSizeOrDefault gives the iterable's size when it is a
        // Collection and 10 otherwise. The same pattern is used for every list built below.
        ArrayList<ServerScorecardCell> cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Scorecard2.Holes.Strokes.Stroke it : entries) {
            cells.add(ProtoRoundMapper.toScorecardCell(it));
        }

        Club club = strokes.getClub();
        ServerTee tee = ProtoRoundMapper.toTee(club);
        int strokeCount = strokes.getStrokeCount();
        boolean provisional = strokes.getProvisional();
        return new ServerPlayerScoringInfo(cells, tee, strokeCount, provisional);
    }

    /**
     * Only the uuid is always written. When info is null the round sub-message stays unset, so
     * toServerRound later reads a default Round whose empty id makes it return null info.
     */
    public static final Scorecard2 toProtoRound(ServerRound round) {
        Scorecard2.ScorecardBuilder scorecardBuilder = Scorecard2.newBuilder();
        ServerRoundInfo info = round.getInfo();
        // a deleted round carries no data
        if (info != null) {
            scorecardBuilder.setRound(ProtoRoundMapper.toProtoRoundData(info));
        }
        GeneratedMessageLite message = scorecardBuilder.setId(round.getUuid()).build();
        return (Scorecard2) message;
    }

    /**
     * Builds the Round message field by field, and toRoundInfo reads the same fields back.
     * Competition mode goes into the Marker, the course identity into Player and the course UUID
     * into id. Start and finish dates go into the time span and time range, the scoring system
     * into rules, the event name into the note, and the scorecard into the nested round field.
     */
    public static final Scorecard2.Round toProtoRoundData(ServerRoundInfo info) {
        // The marker position holds the competition-mode edition date without clamping, unlike the
        // other dates here. A null event name is written as an empty note text, and toRoundInfo
        // reads it back as an empty string, not null. The start date goes through toProtoDatedDate
        // and must be non-null, while the finish date may be null.
        Scorecard2.Round.RoundBuilder roundBuilder = Scorecard2.Round.newBuilder()
                .setMarker(
                        Scorecard2.Marker.newBuilder().setPinned(
                                (Boolean) info.isCompetitionMode().getValue()
                        ).setPosition(
                                info.isCompetitionMode().date.getTime()
                        ).build()
                )
                .setPlayer(
                        ProtoRoundMapper.toProtoCourseIdentity(
                                (ServerRoundInfo.CourseIdentity) info.getCourseIdentity().getValue(),
                                info.getCourseIdentity().date
                        )
                )
                .setId(
                        info.getCourseUUID()
                )
                .setTimeSpan(
                        ProtoRoundMapper.toProtoDatedDate(info.getStartedAt())
                )
                .setTimeRange(
                        ProtoRoundMapper.toProtoDatedDateNullable(info.getFinishedAt())
                )
                .setRules(
                        ProtoRoundMapper.toProtoScoringSystem(
                                (ServerRoundInfo.ScoringSystem) info.getScoringSystem().getValue(),
                                info.getScoringSystem().date
                        )
                )
                .setNote(
                        Scorecard2.Note.newBuilder().setText(
                                (String) info.getEventName().getValue() != null ? (String) info.getEventName().getValue() : ""
                        ).setTimestamp(
                                Math.max(info.getEventName().date.getTime(), (long) 0)
                        ).build()
                )
                .setRound(
                        ProtoRoundMapper.toProtoScorecard(info.getScorecard(), info.getScorecard().getPlayers().date)
                );
        GeneratedMessageLite message = roundBuilder.build();
        return (Scorecard2.Round) message;
    }

    /**
     * Writes the course identity's edition date into memberId and its four names into region,
     * name, country and home club. toCourseIdentity passes those fields back to the constructor in
     * the same order.
     */
    public static final Scorecard2.Player toProtoCourseIdentity(ServerRoundInfo.CourseIdentity identity, Date editionDate) {
        Scorecard2.Player.PlayerBuilder playerBuilder = Scorecard2.Player.newBuilder()
                .setMemberId(
                        Math.max(editionDate.getTime(), (long) 0)
                );

        String clubIntlName = identity.getClubIntlName();
        // A null name leaves its field unset, so toCourseIdentity gets it back as an empty string
        // rather than null.
        if (clubIntlName != null) {
            playerBuilder.setRegion(clubIntlName);
        }
        String clubLocalName = identity.getClubLocalName();
        if (clubLocalName != null) {
            playerBuilder.setName(clubLocalName);
        }
        String courseIntlName = identity.getCourseIntlName();
        if (courseIntlName != null) {
            playerBuilder.setCountry(courseIntlName);
        }
        String courseLocalName = identity.getCourseLocalName();
        if (courseLocalName != null) {
            playerBuilder.setHomeClub(courseLocalName);
        }
        GeneratedMessageLite message = playerBuilder.build();
        return (Scorecard2.Player) message;
    }

    /**
     * The date comes from the caller (toProtoRoundData passes the players array's date) and is
     * stored in courseId. toScorecard reads it back as the DatedArray date.
     */
    public static final Scorecard2.Holes toProtoScorecard(Scorecard scorecard, Date editionDate) {
        Scorecard2.Holes.HolesBuilder holesBuilder = Scorecard2.Holes.newBuilder()
                .setCourseId(
                        Math.max(editionDate.getTime(), (long) 0)
                );

        // Each player becomes one Hole message, in the array's iteration order.
        Iterable<ServerScorecardPlayer> players = ((DatedArray) scorecard.getPlayers()).getElements();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(players, 10));
        for (ServerScorecardPlayer it : (Iterable<ServerScorecardPlayer>) players) {
            destination.add(ProtoRoundMapper.toProtoScorecardPlayer(it));
        }

        GeneratedMessageLite message = holesBuilder.addAllHoles(destination).build();
        return (Scorecard2.Holes) message;
    }

    /**
     * Packs one scorecard player into a Hole: scoring info into strokes, scores into shots, the
     * round player into info and shot trails into penalties. toScorecardPlayer unpacks the same
     * four fields.
     */
    public static final Scorecard2.Holes.Hole toProtoScorecardPlayer(ServerScorecardPlayer player) {
        Scorecard2.Holes.Hole.HoleBuilder playerBuilder = Scorecard2.Holes.Hole.newBuilder()
                .setStrokes(
                        ProtoRoundMapper.toProtoPlayerScoringInfo((ServerPlayerScoringInfo) player.getScoringInfo().getValue(), player.getScoringInfo().date)
                );

        // Each score, together with its hole number, maps to one ShotResult in the order the
        // scores iterable yields them.
        Iterable<ServerScorecardScore> scores = player.getScores();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(scores, 10));
        for (ServerScorecardScore it : (Iterable<ServerScorecardScore>) scores) {
            destination.add(ProtoRoundMapper.toProtoScorecardScore(it));
        }

        Scorecard2.Holes.Hole.HoleBuilder holeBuilder = playerBuilder.addAllShots(destination);
        // The cast expects the box to hold a ServerRoundPlayer. A null value fails with a
        // NullPointerException once toProtoRoundPlayer calls its getters.
        ServerRoundPlayer roundPlayer = (ServerRoundPlayer) player.getRoundPlayer().getValue();
        holeBuilder.setInfo(
                ProtoRoundMapper.toProtoRoundPlayer(roundPlayer, player.getRoundPlayer().date)
        );

        // Each shot trail is written as one Penalties message, which toShotTrail turns back into a
        // trail.
        Iterable<ServerShotTrail> shotTrails = player.getShotTrails();
        Collection trails = new ArrayList(CollectionsKt.collectionSizeOrDefault(shotTrails, 10));
        for (ServerShotTrail it : (Iterable<ServerShotTrail>) shotTrails) {
            trails.add(ProtoRoundMapper.toProtoShotTrail(it));
        }
        GeneratedMessageLite playerBuild = holeBuilder.addAllPenalties(trails).build();
        return (Scorecard2.Holes.Hole) playerBuild;
    }


    /**
     * The edition date travels in the hole-number field, and toScorecardPlayer reads it back from
     * there. Email, first name, last name and picture UUID travel in the category, short-name,
     * notes and tag fields, and null values leave those fields unset.
     */
    public static final Scorecard2.Holes.HoleInfo toProtoRoundPlayer(ServerRoundPlayer player, Date editionDate) {
        // The player UUID goes into description and the round player's own uuid into name.
        // toRoundPlayer passes name first and description second when it rebuilds the player.
        Scorecard2.Holes.HoleInfo.HoleInfoBuilder infoBuilder = Scorecard2.Holes.HoleInfo.newBuilder()
                .setHoleNumber(
                        Math.max(editionDate.getTime(), (long) 0)
                )
                .setDescription(
                        player.getPlayerUUID()
                )
                .setName(
                        player.getUuid()
                );

        // One local is reused for email, first name and last name, and each is assigned inside its
        // own null test.
        String string;

        if ((string = player.getEmail()) != null) {
            infoBuilder.setCategory(string);
        }

        if ((string = player.getFirstName()) != null) {
            infoBuilder.setShortName(string);
        }
        if ((string = player.getLastName()) != null) {
            infoBuilder.setNotes(string);
        }
        String pictureUUID = player.getPictureUUID();
        if (pictureUUID != null) {
            infoBuilder.setTag(pictureUUID);
        }
        GeneratedMessageLite build = infoBuilder.build();
        return (Scorecard2.Holes.HoleInfo) build;
    }

    /**
     * The score date (in timestamp) and the hole number (in distance) are always written. The
     * other fields are set only for a non-null score, so an unscored hole leaves putts at 0, which
     * toScorecardScore reads as no score.
     */
    public static final Scorecard2.Holes.ShotResult toProtoScorecardScore(ServerScorecardScore scorecardScore) {
        Scorecard2.Holes.ShotResult.ShotResultBuilder builder = Scorecard2.Holes.ShotResult.newBuilder()
                .setTimestamp(
                        Math.max(scorecardScore.getDate().getTime(), (long) 0)
                )
                .setDistance(scorecardScore.getHoleNumber());
        ServerScore score = scorecardScore.getScore();

        if (score != null) {
            // A null bunker flag maps to INVALID_BUNKER_HIT, which toScorecardScore turns back
            // into null.
            Scorecard2.Holes.ShotResult.BunkerHit bunkerHit;
            Boolean bool = score.getBunkerHit();
            if (bool == null) {
                bunkerHit = Scorecard2.Holes.ShotResult.BunkerHit.INVALID_BUNKER_HIT;
            } else if (bool) {
                bunkerHit = Scorecard2.Holes.ShotResult.BunkerHit.YES;
            } else {
                bunkerHit = Scorecard2.Holes.ShotResult.BunkerHit.NO;
            }

            Scorecard2.Holes.ShotResult.FairwayHit fairwayHit;
            Golf.FairwayHit serverFairwayHit = score.getFairwayHit();
            if (serverFairwayHit == null) {
                fairwayHit = Scorecard2.Holes.ShotResult.FairwayHit.INVALID_FAIRWAY_HIT;
            } else {
                // Any FairwayHit constant other than the three listed throws
                // NoWhenBranchMatchedException.
                switch (serverFairwayHit) {
                    case missedLeft:
                        fairwayHit = Scorecard2.Holes.ShotResult.FairwayHit.MISSED_LEFT;
                        break;
                    case missedRight:
                        fairwayHit = Scorecard2.Holes.ShotResult.FairwayHit.MISSED_RIGHT;
                        break;
                    case ok:
                        fairwayHit = Scorecard2.Holes.ShotResult.FairwayHit.OK;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            // The values are shifted across fields: penalties go into chips, putts into penalties
            // and the strokes value into putts. For example, 4 strokes, 2 putts and 1 penalty are
            // stored as putts 4, penalties 2 and chips 1.
            builder.setChips(score.getPenalties());
            Integer putts = score.getPutts();

            // A null putt count is stored as -1, which toScorecardScore reads back as null.
            builder.setPenalties(putts != null ? putts : -1);
            // A Stroke whose value is 0 is stored as 0 putts, so it is read back as no score at
            // all.
            builder.setPutts(ProtoRoundMapper.strokesToInt(score.getStrokes()));
            builder.setBunkerHit(bunkerHit);
            builder.setFairwayHit(fairwayHit);
        }

        GeneratedMessageLite build = builder.build();
        return (Scorecard2.Holes.ShotResult) build;
    }

    /**
     * The shots array's edition date goes into time and the hole number into count. Each shot
     * becomes one Penalty entry, and toShotTrail reads them back in the same order.
     */
    public static final Scorecard2.Holes.Penalties toProtoShotTrail(ServerShotTrail shotTrail) {
        Scorecard2.Holes.Penalties.PenaltiesBuilder trailBuilder = Scorecard2.Holes.Penalties.newBuilder()
                .setTime(
                        Math.max(shotTrail.getShots().date.getTime(), (long) 0)
                )
                .setCount(shotTrail.getHoleNumber());


        Iterable<ServerShot> shots = shotTrail.getShots().getElements();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(shots, 10));
        for (ServerShot it : (Iterable<ServerShot>) shots) {
            destination.add(ProtoRoundMapper.toProtoShot(it));
        }

        GeneratedMessageLite message = trailBuilder.addAllEntries(
                (Iterable) destination
        ).build();

        return (Scorecard2.Holes.Penalties) message;
    }

    /**
     * Timestamp, start location and uuid are always set, while club key, final location and lie
     * are set only when non-null.
     */
    public static final Scorecard2.Holes.Penalties.Penalty toProtoShot(ServerShot shot) {
        Scorecard2.Holes.Penalties.Penalty.PenaltyBuilder shotBuilder = Scorecard2.Holes.Penalties.Penalty.newBuilder()
                .setTimestamp(
                        Math.max(shot.getDate().getTime(), (long) 0)
                )
                .setFrom(
                        ProtoRoundMapper.toProtoLocation(shot.getInitialLocation())
                ).setDescription(
                        shot.getUuid()
                );

        String clubKey = shot.getClubKey();

        // toProtoClubKey never returns null; it writes the default Position when the key cannot be
        // parsed or mapped.
        if (clubKey != null) {
            shotBuilder.setPosition(
                    ProtoRoundMapper.toProtoClubKey(clubKey)
            );
        }

        ServerShot.Location finalLocation = shot.getFinalLocation();
        // A missing final location leaves the to field unset. toShot then reads the default
        // coordinates (0, 0), which toLocationOrNull turns back into null.
        if (finalLocation != null) {
            shotBuilder.setTo(ProtoRoundMapper.toProtoLocation(finalLocation));
        }
        Number number = shot.getLie();

        // The lie is stored with intValue, so a fractional value is truncated. toShot maps a
        // stored 0 back to null, so a lie of 0 comes back as null.
        if (number != null) {
            shotBuilder.setLie(number.intValue());
        }
        GeneratedMessageLite penaltybuild = shotBuilder.build();
        return (Scorecard2.Holes.Penalties.Penalty) penaltybuild;
    }

    /**
     * Maps the scoring system into RoundRules, replacing nulls with defaults. A null pcc is
     * written as 0 in maxStrokes and comes back from toScoringSystem as 0, not null.
     */
    public static final Scorecard2.RoundRules toProtoScoringSystem(ServerRoundInfo.ScoringSystem scoringSystem, Date editionDate) {
        Integer pcc = scoringSystem.getPcc();
        Boolean useForHandicap = scoringSystem.getUseForHandicap();
        // useHandicap stores the negation of useForHandicap, with null treated as true: null or
        // true are stored as false, and false is stored as true. toScoringSystem negates the field
        // again, so a null flag returns as true.
        Scorecard2.RoundRules.RoundRulesBuilder rulesBuilder = Scorecard2.RoundRules.newBuilder()
                .setGameType(
                        ProtoRoundMapper.toProtoRoundGame(scoringSystem.getGame())
                )
                .setHandicapSystem(
                        ProtoRoundMapper.toProtoHandicapSystem(scoringSystem.getHandicapSystem())
                )
                .setScoringMode(
                        ProtoRoundMapper.toProtoRoundScoring(scoringSystem.getScoring())
                )
                .setMaxStrokes(
                        pcc != null ? pcc.intValue() : 0
                )
                .setUseHandicap(
                        !(useForHandicap == null ? true : useForHandicap.booleanValue())
                )
                .setScoringMode(
                        ProtoRoundMapper.toProtoRoundScoring(scoringSystem.getScoring())
                );

        // The edition date goes into startDate, which toRoundInfo uses as the date of the
        // scoring-system box.
        rulesBuilder.setStartDate(
                Math.max(editionDate.getTime(), (long) 0)
        );

        GeneratedMessageLite build = rulesBuilder.build();
        return (Scorecard2.RoundRules) build;
    }

    /**
     * A null game is written as STROKE_PLAY, which toRoundGame reads as strokePlay, so null comes
     * back as strokePlay. Any constant not listed throws NoWhenBranchMatchedException.
     */
    public static final Scorecard2.RoundRules.GameType toProtoRoundGame(Golf.RoundGame roundGame) {
        if (roundGame == null) {
            return Scorecard2.RoundRules.GameType.STROKE_PLAY;
        }
        switch (roundGame) {
            case strokePlay:
                return Scorecard2.RoundRules.GameType.STROKE_PLAY;
            case matchPlay:
                return Scorecard2.RoundRules.GameType.MATCH_PLAY;
            case stableford:
                return Scorecard2.RoundRules.GameType.STABLEFORD;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null system is written as WORLD, so toHandicapSystem returns WORLD for it. Any constant
     * not listed throws NoWhenBranchMatchedException.
     */
    public static final Scorecard2.RoundRules.HandicapSystem toProtoHandicapSystem(Golf.HandicapSystem handicapSystem) {
        if (handicapSystem == null) {
            return Scorecard2.RoundRules.HandicapSystem.WORLD;
        }
        switch (handicapSystem) {
            case AGU:
                return Scorecard2.RoundRules.HandicapSystem.AGU;
            case CONGU:
                return Scorecard2.RoundRules.HandicapSystem.CONGU;
            case EGA1:
                return Scorecard2.RoundRules.HandicapSystem.EGA1;
            case EGA2:
                return Scorecard2.RoundRules.HandicapSystem.EGA2;
            case EGA3:
                return Scorecard2.RoundRules.HandicapSystem.EGA3;
            case RCGA:
                return Scorecard2.RoundRules.HandicapSystem.RCGA;
            case SAGA:
                return Scorecard2.RoundRules.HandicapSystem.SAGA;
            case USGA:
                return Scorecard2.RoundRules.HandicapSystem.USGA;
            case WORLD:
                return Scorecard2.RoundRules.HandicapSystem.WORLD;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null scoring mode is written as GROSS and comes back as gross.
     */
    public static final Scorecard2.RoundRules.ScoringMode toProtoRoundScoring(Golf.RoundScoring roundScoring) {
        if (roundScoring == null) {
            return Scorecard2.RoundRules.ScoringMode.GROSS;
        }
        switch (roundScoring) {
            case gross:
                return Scorecard2.RoundRules.ScoringMode.GROSS;
            case net:
                return Scorecard2.RoundRules.ScoringMode.NET;
            case toPar:
                return Scorecard2.RoundRules.ScoringMode.TO_PAR;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Copies latitude and longitude unchanged. A final location of exactly (0, 0) is therefore
     * read back as null by toLocationOrNull.
     */
    public static final Coordinates toProtoLocation(ServerShot.Location location) {
        GeneratedMessageLite message = Coordinates.newBuilder().setLatitude(location.getLat()).setLongitude(location.getLng()).build();
        return (Coordinates) message;
    }

    /**
     * Returns the mapped Position, or the default instance when parseClubKey or
     * ClubMappingKt.toProtoClubKey yields null, so callers always receive a message.
     */
    public static final Position toProtoClubKey(String clubKeyString) {
        ClubKey parseClubKey = ClubMappingKt.parseClubKey(clubKeyString);

        Position protoClubKey;
        if (parseClubKey == null) {
            protoClubKey = null;
        } else {
            protoClubKey = ClubMappingKt.toProtoClubKey(parseClubKey);
        }

        if (protoClubKey == null) {
            protoClubKey = Position.getDefaultInstance();
        }

        return protoClubKey;
    }

    /**
     * Earliest holds the box's clamped edition date, and latest holds the value's epoch
     * milliseconds without clamping.
     */
    public static final Scorecard2.TimeRange toProtoDatedDateNullable(DatedBox<Date> datedDate) {
        Scorecard2.TimeRange.TimeRangeBuilder dateBuilder = Scorecard2.TimeRange.newBuilder()
                .setEarliest(
                        Math.max(datedDate.date.getTime(), (long) 0)
                );

        Date date = datedDate.getValue();

        // -1 encodes a missing date
        dateBuilder.setLatest(
                date != null ? date.getTime() : (long) -1
        );

        GeneratedMessageLite message = dateBuilder.build();
        return (Scorecard2.TimeRange) message;
    }

    /**
     * startTime holds the value's milliseconds without clamping, and endTime holds the edition
     * date. toRoundInfo rebuilds DatedBox(endTime, startTime) from them. The value must be
     * non-null, since getTime is called on it directly.
     */
    public static final Scorecard2.TimeSpan toProtoDatedDate(DatedBox<Date> datedDate) {
        GeneratedMessageLite message = Scorecard2.TimeSpan.newBuilder()
                .setStartTime(datedDate.getValue().getTime())
                .setEndTime(
                        Math.max(datedDate.date.getTime(), (long) 0)
                )
                .build();

        return (Scorecard2.TimeSpan) message;
    }

    /**
     * Field pairing: handicap strokes go into penalty strokes, hcp into handicap strokes, hole
     * number into stroke number and par into score. toScorecardCell reads them back in that
     * pairing.
     */
    public static final Scorecard2.Holes.Strokes.Stroke toProtoHolesInfo(ServerScorecardCell cell) {
        GeneratedMessageLite build = Scorecard2.Holes.Strokes.Stroke.newBuilder()
                .setPenaltyStrokes(cell.getHandicapStrokes())
                .setHandicapStrokes(cell.getHcp())
                .setStrokeNumber(cell.getHoleNumber())
                .setScore(cell.getPar())
                .build();
        return (Scorecard2.Holes.Strokes.Stroke) build;
    }

    /**
     * The deci index goes into strokeCount, the custom-handicap-index flag into provisional and
     * the edition date into timestamp. toPlayerScoringInfo and toScorecardPlayer restore each of
     * them from there.
     */
    public static final Scorecard2.Holes.Strokes toProtoPlayerScoringInfo(ServerPlayerScoringInfo scoringInfo, Date editionDate) {
        Scorecard2.Holes.Strokes.StrokesBuilder builder = Scorecard2.Holes.Strokes.newBuilder()
                .setStrokeCount(scoringInfo.getDeciIndex())
                .setTimestamp(
                        Math.max(editionDate.getTime(), (long) 0)
                );


        Iterable<ServerScorecardCell> cells = scoringInfo.getCells();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(cells, 10));
        for (ServerScorecardCell it : (Iterable<ServerScorecardCell>) cells) {
            destination.add(ProtoRoundMapper.toProtoHolesInfo(it));
        }

        GeneratedMessageLite build = builder.addAllEntries((Iterable<? extends Scorecard2.Holes.Strokes.Stroke>) destination).setProvisional(scoringInfo.getHasCustomHandicapIndex())
                .setClub(
                        ProtoRoundMapper.toProtoTee(scoringInfo.getTee())
                )
                .build();

        return (Scorecard2.Holes.Strokes) build;
    }

    /**
     * Name, deciSSS and slope are always set, but the hex color only when non-null, so toTee gets
     * a null color back as an empty string.
     */
    public static final Club toProtoTee(ServerTee tee) {
        Club.ClubBuilder teeBuilder = Club.newBuilder()
                .setDeciSSS(tee.getDeciSSS())
                .setName(tee.getName())
                .setSlope(tee.getSlope());
        String string = tee.getHexColor();

        if (string != null) {
            teeBuilder.setHexColor(string);
        }
        GeneratedMessageLite message = teeBuilder.build();
        return (Club) message;
    }

    public static final ServerTee toTee(Club club) {
        String name = club.getName();
        return new ServerTee(name, club.getDeciSSS(), club.getSlope(), club.getHexColor());
    }

    // -1 encodes a crossed-out hole
    private static final ServerScore.Strokes strokesFromInt(int strokes) {
        // Any other value, including 0, becomes a plain Stroke. toScorecardScore calls this only
        // when the stored value is non-zero.
        return strokes == ServerScore.CROSS_VALUE ? ServerScore.Strokes.Cross.INSTANCE : new ServerScore.Strokes.Stroke(strokes);
    }

    /**
     * Inverse of strokesFromInt. A null argument or any other Strokes subtype fails both
     * instanceof tests and throws NoWhenBranchMatchedException.
     */
    private static final int strokesToInt(ServerScore.Strokes strokes) {
        if (strokes instanceof ServerScore.Strokes.Cross) {
            return ServerScore.CROSS_VALUE;
        }
        if (!(strokes instanceof ServerScore.Strokes.Stroke)) {
            throw new NoWhenBranchMatchedException();
        }
        return ((ServerScore.Strokes.Stroke) strokes).getValue();
    }

    public static final ServerRoundInfo.CourseIdentity toCourseIdentity(Scorecard2.Player player) {
        return new ServerRoundInfo.CourseIdentity(player.getRegion(), player.getName(), player.getCountry(), player.getHomeClub());
    }


    /**
     * The three enum fields go through the reverse mappers below. The handicap flag is negated
     * back, and maxStrokes is passed where toProtoScoringSystem read the pcc.
     */
    public static final ServerRoundInfo.ScoringSystem toScoringSystem(Scorecard2.RoundRules rules) {
        Scorecard2.RoundRules.GameType game = rules.getGameType();
        Golf.RoundGame game2 = ProtoRoundMapper.toRoundGame(game);

        Scorecard2.RoundRules.ScoringMode scoring = rules.getScoringMode();
        Golf.RoundScoring scoringMode = ProtoRoundMapper.toRoundScoring(scoring);

        Scorecard2.RoundRules.HandicapSystem handicapSystem = rules.getHandicapSystem();
        Golf.HandicapSystem handicapSystem2 = ProtoRoundMapper.toHandicapSystem(handicapSystem);


        return new ServerRoundInfo.ScoringSystem(game2, scoringMode, handicapSystem2, !rules.getUseHandicap(), rules.getMaxStrokes());
    }

    /**
     * Each known proto constant has a case. UNRECOGNIZED, which protobuf returns for enum numbers
     * it does not know, falls back to WORLD.
     */
    public static final Golf.HandicapSystem toHandicapSystem(Scorecard2.RoundRules.HandicapSystem handicapSystem) {
        switch (handicapSystem) {
            case USGA:
                Golf.HandicapSystem handicapSystem2 = Golf.HandicapSystem.USGA;
                return handicapSystem2;
            case RCGA:
                Golf.HandicapSystem handicapSystem3 = Golf.HandicapSystem.RCGA;
                return handicapSystem3;
            case SAGA:
                Golf.HandicapSystem handicapSystem4 = Golf.HandicapSystem.SAGA;
                return handicapSystem4;
            case WORLD:
                Golf.HandicapSystem handicapSystem5 = Golf.HandicapSystem.WORLD;
                return handicapSystem5;
            case CONGU:
                Golf.HandicapSystem handicapSystem6 = Golf.HandicapSystem.CONGU;
                return handicapSystem6;
            case EGA1:
                Golf.HandicapSystem handicapSystem7 = Golf.HandicapSystem.EGA1;
                return handicapSystem7;
            case EGA2:
                Golf.HandicapSystem handicapSystem8 = Golf.HandicapSystem.EGA2;
                return handicapSystem8;
            case EGA3:
                Golf.HandicapSystem handicapSystem9 = Golf.HandicapSystem.EGA3;
                return handicapSystem9;
            case AGU:
                Golf.HandicapSystem handicapSystem10 = Golf.HandicapSystem.AGU;
                return handicapSystem10;
            case UNRECOGNIZED:
            default:

                Golf.HandicapSystem handicapSystem11 = Golf.HandicapSystem.WORLD;
                return handicapSystem11;
        }
    }

    /**
     * Any other constant, including UNRECOGNIZED, falls back to strokePlay.
     */
    public static final Golf.RoundGame toRoundGame(Scorecard2.RoundRules.GameType gameType) {
        switch (gameType) {
            case STABLEFORD:
                Golf.RoundGame roundGame = Golf.RoundGame.stableford;
                return roundGame;
            case MATCH_PLAY:
                Golf.RoundGame roundGame2 = Golf.RoundGame.matchPlay;
                return roundGame2;
            case STROKE_PLAY:
                Golf.RoundGame roundGame3 = Golf.RoundGame.strokePlay;
                return roundGame3;
            default:
                Golf.RoundGame roundGame4 = Golf.RoundGame.strokePlay;
                return roundGame4;
        }
    }


    /**
     * UNRECOGNIZED and any other unlisted constant fall back to gross.
     */
    public static final Golf.RoundScoring toRoundScoring(Scorecard2.RoundRules.ScoringMode scoringMode) {
        switch (scoringMode) {
            case GROSS:
                Golf.RoundScoring roundScoring = Golf.RoundScoring.gross;
                return roundScoring;
            case TO_PAR:
                Golf.RoundScoring roundScoring2 = Golf.RoundScoring.toPar;
                return roundScoring2;
            case NET:
                Golf.RoundScoring roundScoring3 = Golf.RoundScoring.net;
                return roundScoring3;
            case UNRECOGNIZED:
            default:
                Golf.RoundScoring roundScoring4 = Golf.RoundScoring.gross;
                return roundScoring4;
        }
    }

    /**
     * Unset string fields come back as empty strings. Only the tag field, which carries the
     * picture UUID, is turned back into null by nullIfEmpty.
     */
    public static final ServerRoundPlayer toRoundPlayer(Scorecard2.Holes.HoleInfo holeInfo) {
        String name = holeInfo.getName();
        String playerUuid = holeInfo.getDescription();

        return new ServerRoundPlayer(
                name,
                playerUuid,
                holeInfo.getShortName(),
                holeInfo.getNotes(),
                holeInfo.getCategory(),
                StringKt.nullIfEmpty(
                        holeInfo.getTag()
                )
        );
    }

    /**
     * Rebuilds each DatedBox from a value field and the long field that carries its edition date,
     * with the course UUID taken from the round id. Dates are read without clamping, so an edition
     * date before the epoch comes back as the epoch: -5000 ms was written as 0 and returns as new
     * Date(0).
     */
    public static final ServerRoundInfo toRoundInfo(Scorecard2.Round round) {
        String courseUuid = round.getId();

        // memberId of the Player message carries the course identity's edition date.
        Date date = new Date(round.getPlayer().getMemberId());
        Scorecard2.Player player = round.getPlayer();
        ServerRoundInfo.CourseIdentity toCourseIdentity = ProtoRoundMapper.toCourseIdentity(player);

        return new ServerRoundInfo(
                courseUuid,
                new DatedBox(
                        date,
                        toCourseIdentity
                ),
                new DatedBox(
                        new Date(round.getTimeSpan().getEndTime()),
                        new Date(round.getTimeSpan().getStartTime())
                ),
                new DatedBox(
                        new Date(round.getTimeRange().getEarliest()),
                        // -1 encodes a missing date
                        round.getTimeRange().getLatest() == -1L ? null : new Date(round.getTimeRange().getLatest())
                ),
                new DatedBox(
                        new Date(round.getRules().getStartDate()),
                        ProtoRoundMapper.toScoringSystem(round.getRules())
                ),
                toScorecard(round.getRound()),
                new DatedBox(
                        new Date(round.getNote().getTimestamp()),
                        round.getNote().getText()
                ),
                new DatedBox(
                        new Date(round.getMarker().getPosition()),
                        (Boolean) round.getMarker().getPinned()
                )
        );
    }


    /**
     * courseId carries the players' edition date, and each Hole becomes one player, in order.
     */
    public static final Scorecard toScorecard(Scorecard2.Holes holes) {
        Date date = new Date(holes.getCourseId());
        Iterable<Scorecard2.Holes.Hole> holeList = holes.getHoles();
        ArrayList<ServerScorecardPlayer> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holeList, 10));
        for (Scorecard2.Holes.Hole it : holeList) {
            players.add(ProtoRoundMapper.toScorecardPlayer(it));
        }

        return new Scorecard(
                new DatedArray(
                        date, players
                )
        );
    }

    public static final ServerScorecardPlayer toScorecardPlayer(Scorecard2.Holes.Hole hole) {
        Date date = new Date(hole.getInfo().getHoleNumber());
        ServerRoundPlayer roundPlayer = ProtoRoundMapper.toRoundPlayer(hole.getInfo());

        Iterable<Scorecard2.Holes.ShotResult> shots = hole.getShots();
        Collection<ServerScorecardScore> scores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shots, 10));
        for (Scorecard2.Holes.ShotResult it : shots) {
            scores.add(ProtoRoundMapper.toScorecardScore(it));
        }
        // toSet collapses scores that are equal, so two identical ShotResult messages yield a
        // single score.
        Set<ServerScorecardScore> scoreSet = CollectionsKt.toSet(scores);

        Iterable<Scorecard2.Holes.Penalties> penalties = hole.getPenalties();
        Collection<ServerShotTrail> trails = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(penalties, 10));
        for (Scorecard2.Holes.Penalties it : penalties) {
            trails.add(ProtoRoundMapper.toShotTrail(it));
        }
        // Shot trails are collapsed the same way; equal trails become one.
        Set<ServerShotTrail> shotTrails = CollectionsKt.toSet(trails);

        // The strokes timestamp carries the edition date of the scoring info.
        Date date2 = new Date(hole.getStrokes().getTimestamp());
        Scorecard2.Holes.Strokes strokes = hole.getStrokes();
        ServerPlayerScoringInfo scoringInfo = ProtoRoundMapper.toPlayerScoringInfo(strokes);
        return new ServerScorecardPlayer(
                new DatedBox(date, roundPlayer), scoreSet, shotTrails, new DatedBox(
                date2, scoringInfo
        )
        );
    }

    /**
     * Reverses the shifted fields of toProtoScorecardScore: putts gives the strokes, penalties
     * gives the putts (with -1 meaning null) and chips gives the penalties. A hole whose putts
     * field is 0 keeps its number and date but gets a null score, which drops the fairway and
     * bunker values too.
     */
    public static final ServerScorecardScore toScorecardScore(Scorecard2.Holes.ShotResult shotResult) {
        Scorecard2.Holes.ShotResult.FairwayHit protoFairwayHit = shotResult.getFairwayHit();
        Golf.FairwayHit fairwayHit;
        if (protoFairwayHit == null) {
            fairwayHit = null;
        } else {
            switch (protoFairwayHit) {
                case MISSED_LEFT:
                    fairwayHit = Golf.FairwayHit.missedLeft;
                    break;
                case MISSED_RIGHT:
                    fairwayHit = Golf.FairwayHit.missedRight;
                    break;
                case OK:
                    fairwayHit = Golf.FairwayHit.ok;
                    break;
                // INVALID_FAIRWAY_HIT and UNRECOGNIZED both become null, and any other unlisted
                // constant throws.
                case UNRECOGNIZED:
                case INVALID_FAIRWAY_HIT:
                    fairwayHit = null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        Scorecard2.Holes.ShotResult.BunkerHit protoBunkerHit = shotResult.getBunkerHit();
        Boolean bunkerHit;
        if (protoBunkerHit == null) {
            bunkerHit = null;
        } else {
            switch (protoBunkerHit) {
                case YES:
                    bunkerHit = Boolean.TRUE;
                    break;
                case NO:
                    bunkerHit = Boolean.FALSE;
                    break;
                case INVALID_BUNKER_HIT:
                case UNRECOGNIZED:
                    bunkerHit = null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        int holeNumber = shotResult.getDistance();
        Date date = new Date(shotResult.getTimestamp());
        ServerScore score = null;
        // 0 strokes means the hole has not been scored
        if (shotResult.getPutts() != 0) {
            score = new ServerScore(
                    ProtoRoundMapper.strokesFromInt(shotResult.getPutts()),
                    shotResult.getPenalties() != -1 ? Integer.valueOf(shotResult.getPenalties()) : null,
                    shotResult.getChips(),
                    fairwayHit,
                    bunkerHit
            );
        }
        return new ServerScorecardScore(holeNumber, date, score);
    }

    /**
     * count carries the hole number and time carries the shots array's edition date.
     */
    public static final ServerShotTrail toShotTrail(Scorecard2.Holes.Penalties penalties) {
        int holeNumber = penalties.getCount();
        Date date = new Date(penalties.getTime());
        Iterable<Scorecard2.Holes.Penalties.Penalty> shotsList = penalties.getEntries();
        ArrayList<ServerShot> shots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shotsList, 10));
        for (Scorecard2.Holes.Penalties.Penalty it : shotsList) {
            shots.add(ProtoRoundMapper.toShot(it));
        }
        return new ServerShotTrail(holeNumber, new DatedArray(date, shots));
    }

    public static final ServerShot toShot(Scorecard2.Holes.Penalties.Penalty penalty) {
        String uuid = penalty.getDescription();
        Date date = new Date(penalty.getTimestamp());

        // A Position of kind INVALID yields a null club key; any other kind is formatted through
        // fromProtoClubKey and formatClubKey.
        String clubKey = penalty.getPosition().getKind() == Position.Kind.INVALID ? null : ProtoRoundMapper.clubKeyToString(penalty.getPosition());

        // The start location is rebuilt even when it is (0, 0), unlike the final location.
        ServerShot.Location location = ProtoRoundMapper.toLocation(penalty.getFrom());

        Coordinates finalLocation = penalty.getTo();

        ServerShot.Location toLocationOrNull = finalLocation == null ? null : ProtoRoundMapper.toLocationOrNull(finalLocation);
        // A lie value of 0 becomes null, and any other value is boxed.
        return new ServerShot(
                uuid,
                date,
                clubKey,
                location,
                toLocationOrNull,
                penalty.getLieValue() == 0 ? null : Integer.valueOf(penalty.getLieValue())
        );
    }

    public static final String clubKeyToString(Position position) {
        return ClubMappingKt.formatClubKey(ClubMappingKt.fromProtoClubKey(position));
    }

    public static final ServerShot.Location toLocation(Coordinates coordinates) {
        return new ServerShot.Location(coordinates.getLatitude(), coordinates.getLongitude());
    }

    // (0, 0) means no location
    public static final ServerShot.Location toLocationOrNull(Coordinates coordinates) {
        // A location is dropped only when both coordinates are exactly zero, so (0, 5) is kept.
        if (coordinates != null && (coordinates.getLatitude() != 0.0 || coordinates.getLongitude() != 0.0)) {
            return new ServerShot.Location(coordinates.getLatitude(), coordinates.getLongitude());
        }
        return null;
    }

    /**
     * indexKey is not stored in the message; the caller supplies it and it is passed straight to
     * ServerRound.
     */
    public static final ServerRound toServerRound(Scorecard2 scorecard, int indexKey) {
        String uuid = scorecard.getId();

        ServerRoundInfo info = null;
        CharSequence courseUuid = scorecard.getRound().getId();

        // a round without course uuid has no data
        if (courseUuid != null && courseUuid.length() != 0) {
            Scorecard2.Round round = scorecard.getRound();
            info = ProtoRoundMapper.toRoundInfo(round);
        }
        return new ServerRound(indexKey, uuid, info);
    }

}
