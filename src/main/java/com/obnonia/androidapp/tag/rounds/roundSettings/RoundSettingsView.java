/*
 * Contract between the round-settings presenter and its screen. The void methods push state into
 * the screen: date, course, scoring, handicap options, players with tees, and errors. The
 * Observable methods stream user actions back as clicks, text edits, selections and toggles.
 * getStringProvider supplies the text resources that RoundPlayerInfo.fromModel needs to format
 * names.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.utils.ToggleState;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.shared.core.BaseView;
import com.welratix.shared.location.Location;

import app.resources.StringProvider;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface RoundSettingsView extends BaseView {
    void setRoundDate(Date date);
    void setRoundScoring(Golf.RoundScoring scoring);
    void setHandicapAdjustment(HandicapAdjustment handicapAdjustment);
    void setCourse(CourseView course);
    void hideKeyboard();
    void setCourseLocation(double lat, double lng, Location location);
    void showError(String message);
    void setSwitchState(ToggleState state);
    void setHandicapSystem(Golf.HandicapSystem system);
    void showCourseName(String name);
    void showCourseSearchResult(CourseView course);
    void showPlayerName(String firstName, String lastName);
    void showEventNameError(String value);
    void setRoundGame(Golf.RoundGame game);
    void showEventName(String value);
    void resetHandicapAdjustment();
    /**
     * Receives the players and the tees they can pick from together; picks come back through
     * observeTeeAndPlayerSelections.
     */
    void showPlayersAndTees(List<RoundPlayerInfo> players, List<TeeInfo> tees);
    /**
     * Takes the scoring choices to disable and the active ones as two separate sets.
     */
    void setScoringOptions(Set<? extends Golf.RoundScoring> disabled, Set<? extends Golf.RoundScoring> active);

    /**
     * Click streams emit Unit because only the event matters, not a value.
     */
    Observable<Unit> observeBackPresses();
    Observable<Unit> observeDoneClicks();
    Observable<Unit> observeCancelClicks();
    Observable<Unit> observeNextClicks();
    Observable<String> observeEventNameChanges();
    Observable<Golf.RoundScoring> observeScoringSelections();
    Observable<HandicapAdjustment> observeHandicapAdjustments();
    Observable<Object> observeRefreshRequests();
    Observable<Golf.HandicapSystem> observeHandicapSystems();
    Observable<Golf.RoundGame> observeRoundGames();
    /**
     * Each emission pairs the player with the tee just chosen for them.
     */
    Observable<Pair<RoundPlayerInfo, TeeInfo>> observeTeeAndPlayerSelections();

    StringProvider getStringProvider();

    /**
     * Carries the same ToggleState that toSwitchState produces when the presenter sets the switch.
     */
    Observable<ToggleState> observeSwitchChanges();

    void setLadiesTee(ToggleState state);

    Observable<ToggleState> observeLadiesTeeChanges();

    void showRoundSettings();
    /**
     * Emits whole RoundInfo values, for example ones read through RoundInfo.Companion.fromJson.
     */
    Observable<RoundInfo> observeRoundInfo();
}
