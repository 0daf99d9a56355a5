/*
 * Converts one player's scorecard between the local model (CompleteRoundPlayer, RoundPlayer,
 * HoleScore, Tee) and the sync API types, in both directions. toModelPlayer unwraps the two dated
 * boxes of a ServerScorecardPlayer into a RoundPlayer. It builds one HoleScore per server score,
 * fills par and handicap data from the cell with the matching hole number, and converts shot
 * trails through ShotTrailMapper. toServerScorecardPlayer goes the other way and dates the two
 * boxes with the round player's start and end times. Handicap indexes and SSS travel as tenths on
 * the server and as decimals in the model.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ServerPlayerScoringInfo;
import com.obnonia.synckotlin.ServerRoundPlayer;
import com.obnonia.synckotlin.ServerScore;
import com.obnonia.synckotlin.ServerScorecardCell;
import com.obnonia.synckotlin.ServerScorecardPlayer;
import com.obnonia.synckotlin.ServerScorecardScore;
import com.obnonia.synckotlin.ServerShotTrail;
import com.obnonia.synckotlin.ServerTee;
import com.obnonia.synckotlin.sync.DatedBox;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Mapping functions between the model and the api models.
public final class ScorecardMapper {

  // model -> api
  public static @NotNull ServerScorecardCell toScorecardCell(@NotNull HoleScore holeScore) {
    // Only the cell fields are copied here; strokes, putts and the other scoring fields reach the
    // server as a ServerScore built in toServerScorecardPlayer.
    int holeNumber = holeScore.getHoleNumber();
    int par = holeScore.getPar();
    int hcp = holeScore.getHcp();
    int handicapStrokes = holeScore.getHandicapStrokes();

    return new ServerScorecardCell(holeNumber, par, hcp, handicapStrokes);
  }

  public static @NotNull CompleteRoundPlayer toModelPlayer(
          @NotNull ServerScorecardPlayer player,
          @NotNull String roundUuid,
          int roundId
  ) {
    ServerRoundPlayer rpApi = player.getRoundPlayer().getValue();
    // The round-player box date and the scoring-info box date go in as the fifth and sixth
    // arguments, the same pairing toServerScorecardPlayer uses when it dates those boxes from
    // getStartTime and getEndTime. The float cast happens before the division, so 122 becomes 12.2
    // rather than the integer 12.
    var roundPlayer = new RoundPlayer(
            rpApi.getUuid(),
            roundUuid,
            rpApi.getPlayerUUID(),
            roundId,
            player.getRoundPlayer().date.getTime(),
            player.getScoringInfo().date.getTime(),
            rpApi.getEmail(),
            rpApi.getFirstName(),
            rpApi.getLastName(),
            rpApi.getPictureUUID(),
            // decimal version of the handicap: an handicap of 12.2 is 122 server side
            (float) player.getScoringInfo().getValue().getDeciIndex() / 10,
            player.getScoringInfo().getValue().getHasCustomHandicapIndex(),
            toModelTee(player.getScoringInfo().getValue().getTee()));
    var scores = player.getScores();
    var holeScores = new ArrayList<HoleScore>();
    // One HoleScore is made per server score, in server order. A null ServerScore leaves strokes,
    // putts, fairway and bunker null and penalties 0, and toServerScorecardPlayer maps null
    // strokes back to a null score.
    for (ServerScorecardScore holePlayerData : scores) {
      var date = holePlayerData.getDate();
      Integer strokes = null;
      Integer putts = null;
      int penalties = 0;
      Golf.FairwayHit fairwayHit = null;
      Boolean bunkerHit = null;
      ServerScore score = holePlayerData.getScore();
      if (score != null) {
        // A crossed score comes back from StrokesMapper as -1, and any other score keeps its
        // stroke count.
        strokes = StrokesMapper.toStrokes(score.getStrokes());
        putts = score.getPutts();
        penalties = score.getPenalties();
        fairwayHit = score.getFairwayHit();
        bunkerHit = score.getBunkerHit();
      }
      var holeScore = new HoleScore(
              rpApi.getUuid(),
              null,
              null,
              strokes
      );
      holeScore.setPutts(putts);
      holeScore.setPenalties(penalties);
      holeScore.setFairwayHit(fairwayHit);
      holeScore.setBunkerHit(bunkerHit);
      holeScore.setDate(date);
      holeScore.setHoleNumber(holePlayerData.getHoleNumber());
      holeScores.add(holeScore);
    }

    // Copy the cell data of the matching hole (cells sorted by hole number) into each hole score.
    for (HoleScore holeScore : holeScores) {
      var scoringInfo = player.getScoringInfo().getValue();

      // The cells are copied before sorting, so the list held by the scoring info keeps its own
      // order.
      List<ServerScorecardCell> sortedCells = new ArrayList<>(scoringInfo.getCells());
      sortedCells.sort((ServerScorecardCell a, ServerScorecardCell b) ->
              Integer.compare(a.getHoleNumber(), b.getHoleNumber()));
      // This assumes the cells cover holes 1 to n without gaps. Hole 3 reads index 2, which is the
      // hole-3 cell only if holes 1 and 2 sort before it. A card whose nine cells start at hole 10
      // would throw IndexOutOfBoundsException for hole 10, because index 9 does not exist.
      var scorecardCell = sortedCells.get(holeScore.getHoleNumber() - 1);

      holeScore.setPar((scorecardCell.getPar()));
      holeScore.setHcp(scorecardCell.getHcp());
      holeScore.setSandShots(scorecardCell.getHcp());
      holeScore.setHandicapStrokes(scorecardCell.getHandicapStrokes());
    }

    var shotTrails = new ArrayList<ShotTrails>();
    for (ServerShotTrail st : player.getShotTrails()) {
      // Each trail is tied to the new round player's UUID, which is taken from rpApi.
      shotTrails.add(ShotTrailMapper.toModelShotTrail(st, roundPlayer.getUuid()));
    }

    var res = new CompleteRoundPlayer(
       roundPlayer,
       holeScores,
       shotTrails,
            new ArrayList<>()
    );
    res.normalizeHandicaps();
    return res;
  }

  /**
   * The cast to double comes before the division, so a deci-SSS of 723 becomes 72.3. Name, slope
   * and color are passed as read.
   */
  public static @NotNull Tee toModelTee(@NotNull ServerTee tee) {
    return new Tee(tee.getName(),
            // deci-SSS to SSS
            ((double) tee.getDeciSSS() / 10),
            tee.getSlope(),
            tee.getHexColor(),
            false);
  }

  /**
   * Only identity and display fields are copied; handicap, tee and times travel in the scoring
   * info and box dates that toServerScorecardPlayer builds.
   */
  public static @NotNull ServerRoundPlayer toServerRoundPlayer(
          @NotNull RoundPlayer roundPlayer
  ) {
    return new ServerRoundPlayer(
        roundPlayer.getUuid(),
        roundPlayer.getPlayerUUID(),
        roundPlayer.getFirstName(),
        roundPlayer.getLastName(),
        roundPlayer.getNickname(),
        roundPlayer.getPictureUrl()
    );
  }

  public static @NotNull ServerScorecardPlayer toServerScorecardPlayer(
          @NotNull CompleteRoundPlayer completeRoundPlayer
  ) {
    long startTime = completeRoundPlayer.getRoundPlayer().getStartTime();
    // The round-player box is dated with the start time and the scoring-info box with the end
    // time, and toModelPlayer reads them back in the same pairing.
    var roundPlayer = new DatedBox<>(
            new Date(startTime),
            ScorecardMapper.toServerRoundPlayer(
                    completeRoundPlayer.getRoundPlayer()
            )
    );

    var scorecardScoreList = new ArrayList<ServerScorecardScore>();
    for (HoleScore holePlayerData : completeRoundPlayer.getRoundPlayerHoles()) {
      int holeNumber = holePlayerData.getHoleNumber();
      Date scoreEditionDate = holePlayerData.getScoreEditionDate();
      Integer strokes = holePlayerData.getStrokes();
      ServerScore score;
      // Null strokes send a null score, the cross value sends a crossed score, and any other count
      // sends the full score with putts, penalties, fairway and bunker.
      if (strokes == null) {
        score = null;
      } else if (strokes == ServerScore.CROSS_VALUE) {
        // -1 stands for a crossed score
        score = ServerScore.Companion.crossScore();
      } else {
        score = ServerScore.Companion.create(
                holePlayerData.getStrokes(),
                holePlayerData.getPutts(),
                holePlayerData.getPenalties(),
                holePlayerData.getFairwayHit(),
                holePlayerData.getBunkerHit()
        );
      }
      scorecardScoreList.add(new ServerScorecardScore(holeNumber, scoreEditionDate, score));
    }
    // The LinkedHashSet keeps the order of getRoundPlayerHoles, and scores equal under
    // ServerScorecardScore.equals collapse to the first.
    Set<ServerScorecardScore> scorecardScores = new LinkedHashSet<>(scorecardScoreList);

    var shotTrailList = new ArrayList<ServerShotTrail>();
    for (ShotTrails x : completeRoundPlayer.getCompleteShotTrails()) {
      shotTrailList.add(ShotTrailMapper.toServerShotTrail(x));
    }
    // Insertion order is kept here too, and trails equal under ServerShotTrail.equals collapse to
    // the first.
    Set<ServerShotTrail> shotTrails = new LinkedHashSet<>(shotTrailList);

    long endTime = completeRoundPlayer.getRoundPlayer().getEndTime();
    Date scoringInfoDate = new Date(endTime);
    var cells = new ArrayList<ServerScorecardCell>();
    // One cell is made per hole score, in list order. The order here does not matter, because
    // toModelPlayer sorts the cells by hole number before matching them.
    for (HoleScore hp : completeRoundPlayer.getRoundPlayerHoles()) {
      cells.add(ScorecardMapper.toScorecardCell(hp));
    }
    // The handicap is rounded to the nearest tenth: a handicap of 12.27 gives 123.
    var scoringInfo = new ServerPlayerScoringInfo(
            cells,
            ScorecardMapper.toServerTee(completeRoundPlayer.getTee()),
            // Handicap decimal to server representation (n.m -> nm)
            Math.round(completeRoundPlayer.getRoundPlayer().getHandicap() * 10),
            completeRoundPlayer.getRoundPlayer().getHasCustomHandicapIndex()
    );
    var scoringInfoBox = new DatedBox<>(
            scoringInfoDate,
            scoringInfo
    );

    return new ServerScorecardPlayer(
      roundPlayer,
            scorecardScores,
            shotTrails,
      scoringInfoBox
    );
  }

  /**
   * This is the inverse of toModelTee, so 72.3 becomes 723. The int casts truncate toward zero
   * instead of rounding, so a slope of 125.7 is sent as 125.
   */
  public static @NotNull ServerTee toServerTee(@NotNull Tee tee) {
    return new ServerTee(
            tee.getName(),
            // SSS to deci-SSS (e.g: 6.3 -> 63)
            (int) (tee.getSss() * 10),
            (int) tee.getSlope(),
            tee.getHexColor()
    );
  }
}
