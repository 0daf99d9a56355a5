/*
 * RxJava Function that captures a shot, its final location, a hide flag, the hole planner and an
 * offset. When applied to a loaded round, it passes them together with the round to
 * IG3DInteractiveHoleView.updateShotLocation and returns that result.
 */
package com.obnonia.androidapp.courseviewer.views;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.welratix.shared.location.Location;

import io.reactivex.functions.Function;

import date.format.geometry.Vector2;
import app.course.HolePlanner;

// Maps a loaded round to the shots drawn on the hole.
public final class ShotLocationMapper implements Function {
    public final IgShot $shot;
    public final Location $finalLocation;
    public final boolean $hideOutOfHole;
    public final HolePlanner $planner;
    public final Vector2 $offset;

    public ShotLocationMapper(IgShot shotModel, Location finalLocation, boolean hideOutOfHole, HolePlanner holePlanner, Vector2 offset) {
        this.$shot = shotModel;
        this.$finalLocation = finalLocation;
        this.$hideOutOfHole = hideOutOfHole;
        this.$planner = holePlanner;
        this.$offset = offset;
    }

    @Override
    public final Object apply(Object completeRound) {
        // The input is cast to CompleteRound, so any other emitted type throws ClassCastException.
        return IG3DInteractiveHoleView.updateShotLocation(this.$shot, this.$finalLocation, this.$hideOutOfHole, this.$planner, this.$offset, (CompleteRound) completeRound);
    }
}
