package com.obnonia.androidapp.tag.rounds.roundSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import android.annotation.SuppressLint;

import com.obnonia.androidapp.model.FunGolfDB;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.utils.ToggleState;
import com.obnonia.fungolf.shared.golf.Golf;

import app.geo.g_2;

import g.a.b;
import g.a.j0.i_2;
import g.a.u;

import i.a0.f_2;

import java.util.Set;

/**
 * Presenter for a round's settings screen: it loads the round by UUID, keeps the user's edits in
 * fields, and writes them back in destroy.
 */
public final class RoundSettingsPresenter extends RoundSettingsBasePresenter {

    private final CourseView course;
    private final String roundUuid;
    private Golf.RoundSettings roundScoringSystem;
    private String roundName;
    private boolean competitionMode;
    private boolean useForHandicap;

    public RoundSettingsPresenter(RoundSettingsView view, CourseView course, String roundUuid) {
        super(view);
        this.course = course;
        this.roundUuid = roundUuid;
        roundName = "";
        u round = FunGolfDB.Companion.getInstance().roundDao().getByUuidSingle(roundUuid)
                .A(Schedulers.io())
                .u(AndroidSchedulers.mainThread());

        // The load goes to the destroy disposables, so it survives stop/start cycles.
        // RoundLoadedBinder sets roundScoringSystem, which every bindView handler dereferences.
        addToDestroyDisposables(i_2.h(round, InitViewErrorLogger.INSTANCE, new RoundLoadedBinder(view, this)));
    }

    // Accessors used by RoundLoadedBinder
    public static final Golf.RoundSettings getRoundScoringSystem(RoundSettingsPresenter presenter) {
        return presenter.roundScoringSystem;
    }

    /**
     * Static bridge for RoundLoadedBinder; it replaces the whole settings object, not single
     * fields.
     */
    public static final void setRoundScoringSystem(RoundSettingsPresenter presenter, Golf.RoundSettings roundScoringSystem) {
        presenter.roundScoringSystem = roundScoringSystem;
    }

    public static final CourseView buildCourse(RoundSettingsPresenter presenter, Round round) {
        return presenter.buildCourse(round);
    }

    public static final void refreshScoringOptions(RoundSettingsPresenter presenter, RoundSettingsView view) {
        presenter.showScoringOptions(view);
    }

    @Override
    public void start() {
        // Subscriptions made here go to the stop disposables, so they are created again on every
        // start.
        bindView(getView());
    }

    private void bindView(RoundSettingsView view) {
        // After a game change, scoring is shown again and the options are refreshed, because
        // showScoringOptions reads supportedScorings from the settings with the new game set.
        addToStopDisposables(i_2.l(g_2.d(view.observeRoundGames(), 0L, 1, null), GameTypeErrorLogger.INSTANCE, null, gameType -> {
            roundScoringSystem.setGame((Golf.RoundGame) gameType);
            view.setRoundGame(roundScoringSystem.getGame());
            view.setRoundScoring(roundScoringSystem.getScoring());
            showScoringOptions(view);
            return Unit.INSTANCE;
        }, 2, null));
        addToStopDisposables(i_2.l(g_2.d(view.observeScoringSelections(), 0L, 1, null), ScoringErrorLogger.INSTANCE, null, scoring -> {
            roundScoringSystem.setScoring((Golf.RoundScoring) scoring);
            view.setRoundScoring(roundScoringSystem.getScoring());
            return Unit.INSTANCE;
        }, 2, null));
        addToStopDisposables(i_2.l(g_2.d(view.observeHandicapSystems(), 0L, 1, null), HandicapErrorLogger.INSTANCE, null, handicap -> {
            roundScoringSystem.setHandicapSystem((Golf.HandicapSystem) handicap);
            view.setHandicapSystem(roundScoringSystem.getHandicapSystem());
            return Unit.INSTANCE;
        }, 2, null));
        addToStopDisposables(i_2.l(g_2.d(view.observeHandicapAdjustments(), 0L, 1, null), PlayingConditionErrorLogger.INSTANCE, null, playingCondition -> {
            // The adjustment value is stored in the hole-count slot. saveRound writes that slot to
            // the round's pcc, and RoundLoadedBinder fills it from pcc.
            roundScoringSystem.setHoleCount(((HandicapAdjustment) playingCondition).getValue());
            view.setHandicapAdjustment((HandicapAdjustment) playingCondition);
            return Unit.INSTANCE;
        }, 2, null));
        // The name is only kept in this field and is not echoed to the view; it is written on
        // destroy.
        addToStopDisposables(i_2.l(view.observeEventNameChanges(), RoundNameErrorLogger.INSTANCE, null, roundName -> {
            this.roundName = (String) roundName;
            return Unit.INSTANCE;
        }, 2, null));
        addToStopDisposables(i_2.l(view.observeSwitchChanges(), CompetitionModeErrorLogger.INSTANCE, null, state -> {
            competitionMode = ((ToggleState) state).getEnabled();
            view.setSwitchState(RoundSettingsHelpersKt.toSwitchState(competitionMode));
            return Unit.INSTANCE;
        }, 2, null));
        // The ladies-tee toggle drives useForHandicap, which saveRound stores on the round.
        addToStopDisposables(i_2.l(view.observeLadiesTeeChanges(), HandicapCalcErrorLogger.INSTANCE, null, state -> {
            useForHandicap = ((ToggleState) state).getEnabled();
            view.setLadiesTee(RoundSettingsHelpersKt.toSwitchState(useForHandicap));
            return Unit.INSTANCE;
        }, 2, null));
    }

    /**
     * Used only when no course was passed in. Only UUID, name, hole count and city are filled; the
     * rest stay null.
     */
    private CourseView buildCourse(Round round) {
        return new CourseView(
                round.getCourseUUID(),
                round.getCourseIdentity().getName(),
                round.getPrimaryPlayerHolesCount(),
                null,
                null,
                round.getCourseIdentity().getCity(),
                null, null, null, null, null, null, null, null, null, null, null
        );
    }

    private b saveRound() {
        // Copies every held setting onto the stored round in one update.
        return RoundSyncRepository.Companion.updateRoundRules(roundUuid, value -> {
            Round round = (Round) value;
            round.setGame(roundScoringSystem.getGame());
            round.setScoring(roundScoringSystem.getScoring());
            round.setHandicapSystem(roundScoringSystem.getHandicapSystem());
            round.setEventName(roundName);
            round.setCompetitionMode(competitionMode);
            round.setUseForHandicap(useForHandicap);
            round.setPcc(roundScoringSystem.getHoleCount());
            return Unit.INSTANCE;
        });
    }

    private void showScoringOptions(RoundSettingsView view) {
        Set supportedScoring = roundScoringSystem.supportedScorings();

        // Passes the supported set along with a value f_2.D derives from every RoundScoring
        // constant and that set.
        view.setScoringOptions(supportedScoring, f_2.D(Golf.RoundScoring.values(), supportedScoring));
    }

    @Override
    @SuppressLint("CheckResult")
    public void destroy() {
        // Disposal happens first. The save below is started afterwards and its result is not kept,
        // so disposal does not cancel it; errors go to ObserveErrorLogger.
        super.destroy();
        i_2.i(saveRound(), ObserveErrorLogger.INSTANCE, null, 2, null);
    }

    public final CourseView getCourse() {
        return course;
    }
}
