/*
 * Converts rounds between the local database records and the server round, where most fields
 * travel as dated boxes pairing a value with the time it last changed. toRound rebuilds a Round
 * from the server info by splitting each box into a value and an update time. toRoundWithPlayers
 * adds the players built by ScorecardMapper. toServerRound goes the other way: it rebuilds each
 * dated box from the stored value and its update timestamp and maps every round player through
 * ScorecardMapper. toServerCourseIdentity copies the four course names one to one.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundSync;
import com.obnonia.androidapp.model.StartedAt;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.model.dao.CompleteRoundSync;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.Scorecard;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.ServerRoundInfo;
import com.obnonia.synckotlin.ServerScorecardPlayer;
import com.obnonia.synckotlin.ServerScorecardScore;
import com.obnonia.synckotlin.sync.DatedArray;
import com.obnonia.synckotlin.sync.DatedBox;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RoundMappersKt {
    @NotNull
    public static final CompleteRound toRoundWithPlayers(@NotNull ServerRound serverCompleteRound) {
        Intrinsics.checkNotNullParameter(serverCompleteRound, "<this>");
        serverCompleteRound.getInfo();

        Round round = toRound(serverCompleteRound);
        ServerRoundInfo scorecard = serverCompleteRound.getInfo();
        // checkNotNull throws if the round has no info, so only rounds with content can be
        // converted.
        Intrinsics.checkNotNull(scorecard);
        Iterable<ServerScorecardPlayer> playerScores = scorecard.getScorecard().getPlayers().getElements();
        List<CompleteRoundPlayer> l = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerScores, 10));
        // The counter numbers players by their position in the server list, starting at 0. The
        // negative check catches an int overflow of that counter before it is passed on.
        int iterator = 0;

        for (ServerScorecardPlayer p :playerScores) {
            int index = iterator;
            iterator++;
            if(index<0){
                CollectionsKt.throwIndexOverflow();
            }
            // Each player is built by ScorecardMapper from the round uuid and that position.
            l.add(ScorecardMapper.toModelPlayer(p, serverCompleteRound.getUuid(), index));
        }

        return new CompleteRound(round, l);
    }
    @NotNull
    public static final Round toRound(@NotNull ServerRound serverCompleteRound) {
        Intrinsics.checkNotNullParameter(serverCompleteRound, "<this>");
        ServerRoundInfo info = serverCompleteRound.getInfo();
        ServerRoundInfo scorecard = serverCompleteRound.getInfo();
        Intrinsics.checkNotNull(scorecard);
        ServerRoundInfo.ScoringSystem scoringSystem = scorecard.getScoringSystem().getValue();
        Iterable<ServerScorecardPlayer> playerScores = scorecard.getScorecard().getPlayers().getElements();
        List<Integer> numberList = new ArrayList<>();

        // Collects the hole numbers that any player has a score on
        for (ServerScorecardPlayer p :playerScores) {

            Iterable<ServerScorecardScore> scores = p.getScores();
            List<ServerScorecardScore> l =new ArrayList<>();
            for (ServerScorecardScore el: scores){
                // Entries with a null score are left out, so an unscored hole does not count as
                // played.
                if (el.getScore()!= null)
                    l.add(el);
            }
            Collection<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(l, 10));
            Iterator<ServerScorecardScore> scoreIterator = l.iterator();

            while (scoreIterator.hasNext()) {
                ServerScorecardScore s = scoreIterator.next();
                arrayList.add(s.getHoleNumber());
            }

            CollectionsKt.addAll(numberList, arrayList);
        }
        // Example: one player scored holes 1, 2 and 3 and another scored holes 1 and 2, giving the
        // set {1, 2, 3} and a played-holes count of 3.
        Set<Integer> holes = CollectionsKt.toSet(numberList);
        Round round = new Round();
        round.setUuid(serverCompleteRound.getUuid());
        // Each box's date field becomes the update time and its value becomes the start or finish
        // time, all as epoch milliseconds. The finish value stays null when the server sent none.
        round.setStartedAt(new StartedAt(info.getStartedAt().date.getTime() , info.getStartedAt().getValue().getTime()));
        round.setFinishedAt(new FinishedAt(info.getFinishedAt().date.getTime() , info.getFinishedAt().getValue() == null ? null : info.getFinishedAt().getValue().getTime()));
        round.setCourseUUID(scorecard.getCourseUUID());
        // The round date comes from the course identity box's change time, which toServerRound
        // writes back as that box's date.
        round.setDate(info.getCourseIdentity().date);
        round.setCourseIdentity(
                new CourseIdentity(
                 info.getCourseIdentity().getValue().getClubIntlName(),
                 info.getCourseIdentity().getValue().getClubLocalName(),
                 info.getCourseIdentity().getValue().getCourseIntlName(),
                 info.getCourseIdentity().getValue().getCourseLocalName()));
        round.setScoringSystemUpdate( info.getScoringSystem().date.getTime());
        round.setEventName(info.getEventName().getValue());
        round.setEventNameUpdate(info.getEventName().date.getTime());
        round.setRoundPlayersUpdate(info.getScorecard().getPlayers().date.getTime());
        round.setPlayedHolesCount(holes.size());
        // Shot count, current hole and primary player gross score are not read from the server
        // round here. They start at 0, hole 1 and 0.
        round.setShotsCount(0);
        round.setCurrentHoleNumber(1);

        round.setPrimaryPlayerGrossScore(0);

        round.setGame(scoringSystem.getGame());
        round.setScoring(scoringSystem.getScoring());
        // The primary player is taken to be the first in the list, and its hole count is the
        // number of cells in its scoring info. The player list must therefore not be empty.
        round.setPrimaryPlayerHolesCount(scorecard
                .getScorecard()
                .getPlayers().
                getElements()
                .get(0)
                .getScoringInfo()
                .getValue().getCells().size());

        // Missing scoring settings fall back to the world handicap system, use for handicap true
        // and a pcc of 0.
        round.setHandicapSystem(scoringSystem.getHandicapSystem() != null? scoringSystem.getHandicapSystem() : Golf.HandicapSystem.WORLD);
        round.setCompetitionMode(scorecard.isCompetitionMode().getValue());
        round.setCompetitionModeUpdate(scorecard.isCompetitionMode().date.getTime());
        round.setUseForHandicap(scoringSystem.getUseForHandicap() != null? scoringSystem.getUseForHandicap() : true);
        round.setPcc(scoringSystem.getPcc() != null? scoringSystem.getPcc() : 0);
        return round;
    }

    @NotNull
    public static final ServerRoundInfo.CourseIdentity toServerCourseIdentity(@NotNull CourseIdentity courseIdentity) {
        Intrinsics.checkNotNullParameter(courseIdentity, "<this>");

        return new ServerRoundInfo.CourseIdentity(
                        courseIdentity.getClubIntlName(),
                        courseIdentity.getClubLocalName(),
                        courseIdentity.getCourseIntlName(),
                        courseIdentity.getCourseLocalName());
    }
    
    @NotNull
    public static final ServerRound toServerRound(@NotNull CompleteRoundSync completeRoundSync) {
        Intrinsics.checkNotNullParameter(completeRoundSync, "<this>");
        ServerRoundInfo info = null;
        // Info stays null, and the server round carries only the timestamp and uuid, when there
        // are no rounds, the list is empty or its first entry has no round.
        if(completeRoundSync.getRounds()!= null){
            CompleteRound completeRound = CollectionsKt.firstOrNull(completeRoundSync.getRounds());
            if(completeRound!=null){
                Round round = completeRound.getRound();
                if(round!=null){
                    String courseUUID = round.getCourseUUID();
                    Date date = round.getDate();
                    CourseIdentity courseIdentity = round.getCourseIdentity();

                    ServerRoundInfo.CourseIdentity courseIdentity1 = toServerCourseIdentity(courseIdentity);

                    // The course box reuses the round date as its change time, matching toRound.
                    DatedBox course = new DatedBox<>(date,courseIdentity1);
                    long syncTimestamp = round.getStartedAt().getDate();
                    Date date2 = new Date(syncTimestamp);
                    long syncTimestamp2 = round.getStartedAt().getValue();
                    DatedBox startedAt = new DatedBox<>(date2, new Date(syncTimestamp2));

                    long syncTimestamp3 = round.getFinishedAt().getDate();
                    Date date3 = new Date(syncTimestamp3);
                    Number value = round.getFinishedAt().getValue();
                    // A null finish value stays null rather than becoming a Date.
                    DatedBox finishedAt = new DatedBox<>(date3, value == null ? null : new Date(value.longValue()));

                    Number roundPlayersUpdate = round.getRoundPlayersUpdate();
                    long syncTimestamp4 = roundPlayersUpdate.longValue();
                    Date date4 = new Date(syncTimestamp4);

                    // Players come from the same first entry as the round above.
                    Iterable<CompleteRoundPlayer> roundPlayers = CollectionsKt.first(completeRoundSync.getRounds()).getRoundPlayers();

                    List<ServerScorecardPlayer> serverPlayers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roundPlayers, 10));
                    Iterator<CompleteRoundPlayer> playerIterator = roundPlayers.iterator();

                    while (playerIterator.hasNext()) {
                        CompleteRoundPlayer item = playerIterator.next();
                        serverPlayers.add(ScorecardMapper.toServerScorecardPlayer(item));
                    }
                    // The whole player list shares one update time, the round players update.
                    DatedArray<ServerScorecardPlayer> serverScorecardPlayer = new DatedArray<>(date4, serverPlayers);
                    Scorecard scorecard = new Scorecard(serverScorecardPlayer);
                    Number scoringSystemUpdate2 = round.getScoringSystemUpdate();
                    long syncTimestamp5 = scoringSystemUpdate2.longValue();
                    Date date5 = new Date(syncTimestamp5);
                    // The scoring system box bundles game, scoring, handicap system, use for
                    // handicap and pcc under the single scoring system update time.
                    ServerRoundInfo.ScoringSystem scoringSystem = new ServerRoundInfo.ScoringSystem(round.getGame(), round.getScoring(), round.getHandicapSystem(), round.getUseForHandicap(), round.getPcc());
                    DatedBox scoringSystemUpdate3 = new DatedBox<>(date5,scoringSystem);

                    Number eventName = round.getEventNameUpdate();
                    long syncTimestamp6= eventName.longValue();
                    Date date6 = new Date(syncTimestamp6);
                    String eventName2 = round.getEventName();
                    DatedBox eventNameUpdate = new DatedBox<>(date6, eventName2);
                    Number competitionModeUpdate = round.getCompetitionModeUpdate();
                    long syncTimestamp7= competitionModeUpdate.longValue();
                    Date date7 = new Date(syncTimestamp7);
                    Boolean competitionMode = round.getCompetitionMode();
                    // A null competition mode throws here instead of being sent.
                    Intrinsics.checkNotNullExpressionValue(competitionMode, "isCompetitionMode");
                    DatedBox competitionMode2 = new DatedBox<>(date7,competitionMode);

                    info = new ServerRoundInfo(courseUUID, course, startedAt, finishedAt, scoringSystemUpdate3, scorecard, eventNameUpdate, competitionMode2);
                }
            }
        }

        // The sync timestamp is cast to int and used as the server id, as in the other mappers.
        return new ServerRound((int) ((RoundSync)completeRoundSync.getRoundSync()).getSyncTimestamp(), ((RoundSync)completeRoundSync.getRoundSync()).getUuid(), info);
    }

}
