/*
 * Converts a stored complete round into the shared golf library's score-stats round. The result
 * holds the round's identity, start date and name, one hole entry per hole score and one shot
 * trail per stored trail. toGolfRound drives the conversion and calls the private helpers once per
 * hole and once per trail. Only the first round player's holes and trails are read.
 */
package com.obnonia.androidapp.tag.me.stats;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class StatsMappersKt {

    public static final Golf.ScoreStats.Round toGolfRound(CompleteRound completeRound) {
        Round round = completeRound.getRound();
        // A missing round stops the mapping with a NullPointerException.
        Objects.requireNonNull(round);
        String uuid = round.getUuid();
        // The start value is passed to Date, which treats it as milliseconds since the epoch.
        Date fromTimestamp = new Date(round.getStartedAt().getValue());
        String displayName = round.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        // Index 0 throws if the round has no players.
        List<HoleScore> holeScores = completeRound.getRoundPlayers().get(0).getRoundPlayerHoles();
        // The list is presized to the hole count, or to 10 when the source is not a Collection.
        List<Golf.Scorecard2.Hole> holes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holeScores, 10));
        for (HoleScore holeScore : holeScores) {
            holes.add(toHoleScore(holeScore));
        }
        List<ShotTrails> shotTrails = completeRound.getRoundPlayers().get(0).getCompleteShotTrails();
        List<Golf.ScoreStats.Round.ShotTrail> clubList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shotTrails, 10));
        for (ShotTrails shotTrail : shotTrails) {
            clubList.add(toClubShots(shotTrail));
        }
        return new Golf.ScoreStats.Round(uuid, fromTimestamp, displayName, holes, clubList);
    }

    private static final Golf.Scorecard2.Hole toHoleScore(final HoleScore holeScore) {
        // Par and handicap strokes are unboxed, so a null in either throws a NullPointerException.
        return new Golf.Scorecard2.Hole(
                holeScore.getPar().intValue(),
                holeScore.getHandicapStrokes().intValue(),
                toHoleResult(holeScore));
    }

    private static final Golf.Score toHoleResult(HoleScore holeScore) {
        Golf.Score score;
        Integer strokes = holeScore.getStrokes();
        // With no strokes recorded, the hole has no score and its entry carries null.
        if (strokes == null) {
            score = null;
        } else {
            Golf.Score.ScoreOutcome result;
            // -1 marks a hole that was picked up
            if (strokes.intValue() == -1) {
                // Pickup
                result = Golf.Score.ScoreOutcome.Pickup.INSTANCE;
            } else {
                // Strokes
                result = new Golf.Score.ScoreOutcome.Strokes(strokes.intValue());
            }
            // For 5 strokes this gives Strokes(5). Putts and the fairway and green flags pass
            // through unchanged, while penalties must be non-null.
            score = new Golf.Score(result, holeScore.getPutts(),
                    holeScore.getPenalties().intValue(),
                    holeScore.getFairwayHit(),
                    holeScore.getGreenHit());
        }
        return score;
    }

    private static final Golf.ScoreStats.Round.ShotTrail toClubShots(final ShotTrails shotTrails) {
        // The first pass keeps only shots that have a landing point, because the distance needs
        // both ends.
        List<Shot> locatedShots = new ArrayList<>();
        for (Shot shot : shotTrails.getShots()) {
            if (shot.getFinalLocation() != null) {
                locatedShots.add(shot);
            }
        }
        List<Golf.ScoreStats.Round.Shot> clubShots = new ArrayList<>();

        for (Shot shot : locatedShots) {
            String clubKey = shot.getClubKey();

            Golf.ScoreStats.Round.Shot clubShot = null;
            // Shots with no club key, or with one that parseClubKey cannot read, are dropped. The
            // kept shots stay in trail order.
            if (clubKey != null) {
                ClubKey club = ClubMappingKt.parseClubKey(clubKey);
                if (club != null) {
                    Location initialLocation = ShotKt.toSharedLocation(shot.getInitialLocation());
                    Shot.LatLng finalLocation = shot.getFinalLocation();
                    // This check cannot fail, because the first pass removed shots without a final
                    // location.
                    Objects.requireNonNull(finalLocation);
                    Location finalSharedLocation = ShotKt.toSharedLocation(finalLocation);
                    // The distance runs from the initial location to the final one, measured by
                    // the shared location type.
                    clubShot = new Golf.ScoreStats.Round.Shot(initialLocation.distanceTo(finalSharedLocation), club);
                }
            }
            if (clubShot != null) clubShots.add(clubShot);
        }
        return new Golf.ScoreStats.Round.ShotTrail(clubShots);
    }

}
