/*
 * Fills the round-settings view once the presenter's constructor has loaded the round, and seeds
 * the presenter's Golf.RoundSettings from it. It runs as the Single's success callback on the main
 * thread. It shows the course, resets the pickers and sets them again from the round, then sets
 * the date, the name and the two switches.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import kotlin.Unit;

import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.fungolf.shared.golf.Golf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class RoundLoadedBinder extends Lambda implements Function1 {
    final RoundSettingsView view;
    final RoundSettingsPresenter presenter;

    RoundLoadedBinder(RoundSettingsView view, RoundSettingsPresenter presenter) {
        super(1);
        this.view = view;
        this.presenter = presenter;
    }

    public final void invoke(Round round) {
        CourseView courseView = this.presenter.getCourse();
        // A course passed to the presenter takes precedence; otherwise one is built from the
        // round's course fields.
        if (courseView == null) {
            courseView = RoundSettingsPresenter.buildCourse(this.presenter, round);
        }
        this.view.showCourseSearchResult(courseView);
        this.view.hideKeyboard();
        // The reset comes first so that, when toHandicapAdjustment below returns null, the view is
        // left in this reset state.
        this.view.resetHandicapAdjustment();
        this.view.showRoundSettings();
        Date startedDate = new Date(round.getStartedAt().getValue());
        this.view.setRoundDate(startedDate);
        Golf.RoundGame game = round.getGame();
        Golf.RoundScoring scoring = round.getScoring();
        Golf.HandicapSystem handicapSystem = round.getHandicapSystem();
        Boolean useForHandicap = round.getUseForHandicap();
        // Both values are unboxed below, so the round must hold a non-null useForHandicap and a
        // non-null pcc.
        Number pcc = round.getPcc();
        // The settings are stored on the presenter before the view is set, because
        // refreshScoringOptions and the getters that follow read them back from there. The round's
        // pcc goes into the fifth slot and is read back through getHoleCount.
        RoundSettingsPresenter.setRoundScoringSystem(this.presenter, new Golf.RoundSettings(game, scoring, handicapSystem, useForHandicap.booleanValue(), pcc.intValue()));
        this.view.setRoundGame(RoundSettingsPresenter.getRoundScoringSystem(this.presenter).getGame());
        this.view.setRoundScoring(RoundSettingsPresenter.getRoundScoringSystem(this.presenter).getScoring());
        RoundSettingsPresenter.refreshScoringOptions(this.presenter, this.view);
        this.view.setHandicapSystem(RoundSettingsPresenter.getRoundScoringSystem(this.presenter).getHandicapSystem());
        HandicapAdjustment handicapAdjustment = RoundSettingsHelpersKt.toHandicapAdjustment(RoundSettingsPresenter.getRoundScoringSystem(this.presenter).getHoleCount());
        if (handicapAdjustment != null) {
            this.view.setHandicapAdjustment(handicapAdjustment);
        }
        this.view.showCourseName(round.getEventName());
        this.view.setSwitchState(RoundSettingsHelpersKt.toSwitchState(round.getCompetitionMode()));
        this.view.setLadiesTee(RoundSettingsHelpersKt.toSwitchState(round.getUseForHandicap()));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Round) obj);
        return Unit.INSTANCE;
    }
}
