package com.obnonia.androidapp.tag.course.bottombar;

import com.welratix.shared.core.BaseView;

import app.course.SelectedClub;

import io.reactivex.Observable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Contract between the bottom-bar presenter and its screen. Observable methods emit Unit per user
 * tap; void methods push state to display.
 */
public interface BottomBarView extends BaseView {

    void clearShots();

    @NotNull
    Observable<Unit> onAddShotClicks();

    @NotNull
    Observable<Unit> onClubClicks();

    @NotNull
    Observable<Unit> onLieClicks();

    @NotNull
    Observable<Unit> onMapClicks();

    @NotNull
    Observable<Unit> onPuttsClicks();

    @NotNull
    Observable<Unit> onNextHoleClicks();

    @NotNull
    Observable<Unit> onPreviousHoleClicks();

    @NotNull
    Observable<Unit> onScoreClicks();

    /**
     * Two separate flags, so support clubs can be allowed or refused independently of general
     * enabling.
     */
    void setControlsEnabled(boolean controlsEnabled, boolean allowSupportClubs);

    void showClubName(@Nullable String club);

    void showCourseName(@NotNull String course);

    void showDistance(float distanceInYards);

    void showHoleMap(@NotNull SelectedClub selectedClub);

    void showHoleNumber(int number);

    void showPar(int number);

    /**
     * Either value may be null.
     */
    void showPuttsAndPenalties(@Nullable Integer putts, @Nullable Integer penalties);

    /**
     * Null may be passed.
     */
    void showScore(@Nullable ScoreViewModel value);

    void showShots(@NotNull List<? extends Shot> shots);

    void showStrokes(int count);

    /**
     * Moves the course screen to the hole with this number (1-based), as the hole picker does.
     */
    void selectHole(int number);

    /**
     * Goes back to the round's scorecard on the hole with this number.
     */
    void showScorecard(int holeNumber);

    /**
     * Opens the club grid on this club (key text, or null); the picked club becomes the hole map's target.
     */
    void showClubGrid(@Nullable String selectedClubKey);

    /**
     * Opens the shot screen (club, lie, delete) on this shot of the round.
     */
    void showShotDetails(@NotNull String roundUuid, @NotNull String shotUuid);
}
