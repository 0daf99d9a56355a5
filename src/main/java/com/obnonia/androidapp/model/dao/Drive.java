/*
 * Ties a Shot to its ShotTrails2 and to the CompleteRoundPlayer it was played by;
 * ShotDao.findDrivesNear returns lists of these. getStrokeDifference looks up the trail's hole in
 * that round player's scores and compares the strokes with par. Equality covers all three fields.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails2;

import java.util.Objects;

public final class Drive {
    private Shot shot;
    private ShotTrails2 trails;
    private CompleteRoundPlayer round;

    public Drive(Shot shot, ShotTrails2 trails, CompleteRoundPlayer round) {
        this.shot = shot;
        this.trails = trails;
        this.round = round;
    }

    public final CompleteRoundPlayer getRound() {
        return round;
    }

    // Strokes played on the drive's hole relative to par, or null when unknown.
    public final Integer getStrokeDifference() {
        // The hole number comes from the trail and the score from the round player's holes. Any
        // missing link along the way stops with null.
        HoleScore score = round.getHole(trails.getHoleNumber());
        if (score == null) {
            return null;
        }
        Integer par = score.getPar();
        if (par == null) {
            return null;
        }
        Integer strokes = score.getStrokes();
        if (strokes == null) {
            return null;
        }
        // For example, 5 strokes on a par 4 gives 1, and 3 strokes gives -1.
        return strokes - par;
    }

    public final Shot getShot() {
        return shot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Drive)) {
            return false;
        }
        Drive other = (Drive) o;
        return Objects.equals(shot, other.shot)
                && Objects.equals(trails, other.trails)
                && Objects.equals(round, other.round);
    }

    @Override
    public int hashCode() {
        return (shot.hashCode() * 31 + trails.hashCode()) * 31 + round.hashCode();
    }

    @Override
    public String toString() {
        return "IGDrive(shot=" + shot + ", trails=" + trails + ", round=" + round + ")";
    }
}
