/*
 * Converts a CompleteRound into a Golf.ScoreStats that holds exactly one round, built from the
 * first player's hole scores and shot trails only. A round with no players throws
 * IndexOutOfBoundsException at get(0). toGolfRoundStats reduces that result to its first round's
 * stats.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.location.Location;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.ShotKt;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RoundMappingKt {
    public static final Golf.ScoreStats toGolfRound(CompleteRound completeRound) {
        String uuid = completeRound.getRound().getUuid();
        // The getStartedAt() value is passed to Date(long), so it is read as milliseconds since
        // the epoch.
        Date startedAt = new Date(completeRound.getRound().getStartedAt().getValue());
        String displayName = completeRound.getRound().getDisplayName();
        String name = displayName == null ? "" : displayName;

        Iterable<HoleScore> holeScores = completeRound.getRoundPlayers().get(0).getRoundPlayerHoles();
        // The list is presized to the size of holeScores when it is a Collection, otherwise to 10.
        ArrayList<Golf.Scorecard2.Hole> holes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holeScores, 10));
        for (HoleScore hole : holeScores) {
            // Score stays null when strokes is null, so an unplayed hole keeps its par and
            // handicap strokes but has no score.
            Golf.Score score = null;
            Number par = hole.getPar();
            // Par, handicap strokes and penalties are unboxed with intValue(), so each must be
            // non-null for every hole.
            int parValue = par.intValue();
            Number handicapStrokes = hole.getHandicapStrokes();
            int handicapValue = handicapStrokes.intValue();
            Integer strokes = hole.getStrokes();
            if (strokes != null) {
                // -1 strokes marks a picked-up hole
                Golf.Score.ScoreOutcome outcome;
                if (strokes.intValue() == -1) {
                    outcome = Golf.Score.ScoreOutcome.Pickup.INSTANCE;
                } else {
                    outcome = new Golf.Score.ScoreOutcome.Strokes(strokes.intValue());
                }
                Integer putts = hole.getPutts();
                Number penalties = hole.getPenalties();
                int penaltiesValue = penalties.intValue();
                Golf.FairwayHit fairway = hole.getFairwayHit();
                Boolean greenHit = hole.getGreenHit();
                score = new Golf.Score(outcome, putts, penaltiesValue, fairway, greenHit);
            }
            holes.add(new Golf.Scorecard2.Hole(parValue, handicapValue, score));
        }

        Iterable<ShotTrails> completeShotTrails = completeRound.getRoundPlayers().get(0).getCompleteShotTrails();
        ArrayList<Golf.ScoreStats.Round.ShotTrail> trails = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completeShotTrails, 10));
        for (ShotTrails shotTrails : completeShotTrails) {
            // Only shots with a final location count, because a distance needs both ends.
            ArrayList<Shot> finishedShots = new ArrayList<>();
            for (Shot shot : shotTrails.getShots()) {
                if (shot.getFinalLocation() != null) {
                    finishedShots.add(shot);
                }
            }

            ArrayList<Golf.ScoreStats.Round.Shot> golfShots = new ArrayList<>();
            for (Shot shot : finishedShots) {
                String clubKeyName = shot.getClubKey();
                Golf.ScoreStats.Round.Shot golfShot;
                ClubKey clubKey;
                // Shots with no club key, or one parseClubKey cannot read, are dropped. Otherwise
                // the distance runs from the initial to the final location.
                if (clubKeyName != null && (clubKey = ClubMappingKt.parseClubKey(clubKeyName)) != null) {
                    Location sharedLocation = ShotKt.toSharedLocation(shot.getInitialLocation());
                    double distance = sharedLocation.distanceTo(ShotKt.toSharedLocation(shot.getFinalLocation()));
                    golfShot = new Golf.ScoreStats.Round.Shot(distance, clubKey);
                } else {
                    golfShot = null;
                }
                if (golfShot != null) {
                    golfShots.add(golfShot);
                }
            }
            // One trail is added for every input trail, even when no shots survive, so trail
            // positions stay aligned with the source.
            trails.add(new Golf.ScoreStats.Round.ShotTrail(golfShots));
        }

        List<Golf.ScoreStats.Round> rounds = CollectionsKt.listOf(new Golf.ScoreStats.Round(uuid, startedAt, name, holes, trails));
        return new Golf.ScoreStats(rounds);
    }

    /** The stats of the round's first player, for the round details screen. */
    public static final Golf.RoundStats toGolfRoundStats(CompleteRound completeRound) {
        return toGolfRound(completeRound).firstRoundStats();
    }
}
