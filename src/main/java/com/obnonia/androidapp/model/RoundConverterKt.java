/*
 * Converts stored round data into the golf library's scorecard types. toGolfRound picks the player
 * whose uuid is "me" and builds a PlayerScorecard from several parts. These are the round id and
 * start date, the tee's slope and rating, a handicap index kept only for active players, one hole
 * entry per stored score, and the round's PCC. toGolfHole maps every stored hole of one round
 * player through toGolfShot into a Scorecard2 PlayerScorecard with no match-play status and two
 * zero values.
 */
package com.obnonia.androidapp.model;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.PlayerScorecard;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class RoundConverterKt {
    public static final PlayerScorecard toGolfRound(CompleteRound completeRound) {
        // Scans players in order and uses the first whose uuid is "me". If there is none,
        // including an empty list, the loop ends in NoSuchElementException.
        Iterator it = completeRound.getRoundPlayers().iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            CompleteRoundPlayer completeRoundPlayer = (CompleteRoundPlayer) it.next();
            RoundPlayer roundPlayer = completeRoundPlayer.getRoundPlayer();
            if (Objects.equals(roundPlayer.getPlayerUUID(), "me")) {
                // This is the same RoundPlayer as roundPlayer above.
                RoundPlayer roundPlayer2 = completeRoundPlayer.getRoundPlayer();
                List<HoleScore> roundPlayerHoles = completeRoundPlayer.getRoundPlayerHoles();
                String uuid = completeRound.getRound().getUuid();
                Date startedDate = completeRound.getRound().getStartedDate();
                // The slope is truncated by the int cast; for example, 113.9 becomes 113.
                int slope = (int) roundPlayer2.getTee().getSlope();
                double rating = roundPlayer2.getTee().getSss();
                Double handicapIndex = Double.valueOf(roundPlayer2.handicap);
                // For an inactive player the handicap index is null even though a handicap value
                // exists.
                if (!roundPlayer2.isActive()) {
                    handicapIndex = null;
                }
                ArrayList arrayList = new ArrayList(roundPlayerHoles.size());
                Iterator it2 = roundPlayerHoles.iterator();
                while (it2.hasNext()) {
                    HoleScore holeScore = (HoleScore) it2.next();
                    // Par and handicap strokes are read for every hole, whether or not it has par.
                    int intValue = holeScore.getPar().intValue();
                    int intValue2 = holeScore.getHandicapStrokes().intValue();
                    Golf.Score score;
                    // A hole without par gets a null score, so it carries only par and handicap
                    // strokes.
                    if (holeScore.hasPar()) {
                        Integer strokes = holeScore.getStrokes();
                        // Without a stroke count the outcome falls back to the no-strokes marker
                        Golf.Score.ScoreOutcome outcome = strokes != null ? new Golf.Score.ScoreOutcome.Strokes(strokes) : Golf.Score.ScoreOutcome.Pickup.INSTANCE;
                        score = new Golf.Score(outcome, holeScore.getPutts(), holeScore.getPenalties().intValue(), holeScore.getFairwayHit(), holeScore.getGreenHit());
                    } else {
                        score = null;
                    }
                    arrayList.add(new Golf.Scorecard2.Hole(intValue, intValue2, score));
                }
                // The hole list keeps the stored order, and the round's PCC is passed as an int.
                return new PlayerScorecard(uuid, startedDate, slope, rating, handicapIndex, arrayList, completeRound.getRound().getPcc().intValue());
            }
        }
    }

    /**
     * A missing stroke count becomes Strokes(0) here, not Pickup as in toGolfRound, and par is
     * not checked.
     */
    public static final Golf.Scorecard2.Hole toGolfShot(HoleScore holeScore) {
        int intValue = holeScore.getPar().intValue();
        int intValue2 = holeScore.getHandicapStrokes().intValue();
        Number number = holeScore.getStrokes();
        // For example, a par 4 hole with no recorded strokes yields Strokes(0).
        if (number == null) {
            number = 0;
        }
        return new Golf.Scorecard2.Hole(intValue, intValue2, new Golf.Score(new Golf.Score.ScoreOutcome.Strokes(number.intValue()), holeScore.getPutts(), holeScore.getPenalties().intValue(), holeScore.getFairwayHit(), holeScore.getGreenHit()));
    }

    /**
     * Builds one hole per stored score through toGolfShot, in stored order; an empty list gives a
     * scorecard with no holes.
     */
    public static final Golf.Scorecard2.PlayerScorecard toGolfHole(CompleteRoundPlayer completeRoundPlayer) {
        List<HoleScore> roundPlayerHoles = completeRoundPlayer.getRoundPlayerHoles();
        ArrayList arrayList = new ArrayList(roundPlayerHoles.size());
        Iterator it = roundPlayerHoles.iterator();
        while (it.hasNext()) {
            arrayList.add(toGolfShot((HoleScore) it.next()));
        }
        // No match-play status and two zero values complete the scorecard.
        return new Golf.Scorecard2.PlayerScorecard(arrayList, Golf.MatchPlayStatus.MatchPlayNone.INSTANCE, 0, 0);
    }
}
