/*
 * Backs the round-settings screen for one round UUID. The constructor loads the round on an io
 * thread and hands it, on the main thread, to RoundLoadedBinder, which fills the view and stores a
 * Golf.RoundSettings through the static accessors. start subscribes to the view's pickers, its
 * name field and its two switches. Each handler updates roundScoringSystem or one of roundName,
 * competitionMode and useForHandicap. Edits are written only by destroy, which runs saveRound to
 * copy them onto the stored round.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import android.annotation.SuppressLint;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.utils.ToggleState;
import com.obnonia.fungolf.shared.golf.Golf;

import app.geo.RxExtensions;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class RoundSettingsPresenter extends RoundSettingsBasePresenter {

    private final CourseView course;
    private final String roundUuid;
    /**
     * Null until the round has loaded; each picker handler checks it first and drops any event
     * that arrives earlier.
     */
    private Golf.RoundSettings roundScoringSystem;
    private String roundName;
    private boolean competitionMode;
    private boolean useForHandicap;

    public RoundSettingsPresenter(RoundSettingsView view, CourseView course, String roundUuid) {
        super(view);
        this.course = course;
        this.roundUuid = roundUuid;
        // Only the event-name subscription changes this, and saveRound writes it as the round's
        // event name.
        roundName = "";
        // The round is read on an io thread and delivered on the main thread, so RoundLoadedBinder
        // may touch the view.
        Single<Round> round = DatabaseHolder.Companion.getInstance().roundDao().getRoundObservable(roundUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The load is tied to the destroy disposables, whereas the bindView subscriptions go to
        // the stop disposables.
        addToDestroyDisposables(SubscribersKt.subscribeBy(round, InitViewErrorLogger.INSTANCE, new RoundLoadedBinder(view, this)));
    }

    // Accessors used by RoundLoadedBinder
    public static final Golf.RoundSettings getRoundScoringSystem(RoundSettingsPresenter presenter) {
        return presenter.roundScoringSystem;
    }

    /**
     * RoundLoadedBinder replaces the whole settings object through this once per load.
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
        // Runs on every start, and each call subscribes again, adding new disposables to the stop
        // group.
        bindView(getView());
    }

    private void bindView(RoundSettingsView view) {
        // The four picker streams go through throttleFirstOnMainDefault; the name stream and the
        // two switch streams at the bottom are used as they arrive.
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(view.observeRoundGames(), 0L, 1, null), GameTypeErrorLogger.INSTANCE, () -> Unit.INSTANCE, gameType -> {
            if (roundScoringSystem == null) {
                return Unit.INSTANCE;
            }
            // After setGame, scoring is shown again and the options are refreshed, because
            // showScoringOptions takes its supported set from the updated settings.
            roundScoringSystem.setGame((Golf.RoundGame) gameType);
            view.setRoundGame(roundScoringSystem.getGame());
            view.setRoundScoring(roundScoringSystem.getScoring());
            showScoringOptions(view);
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(view.observeScoringSelections(), 0L, 1, null), ScoringErrorLogger.INSTANCE, () -> Unit.INSTANCE, scoring -> {
            if (roundScoringSystem == null) {
                return Unit.INSTANCE;
            }
            roundScoringSystem.setScoring((Golf.RoundScoring) scoring);
            view.setRoundScoring(roundScoringSystem.getScoring());
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(view.observeHandicapSystems(), 0L, 1, null), HandicapErrorLogger.INSTANCE, () -> Unit.INSTANCE, handicap -> {
            if (roundScoringSystem == null) {
                return Unit.INSTANCE;
            }
            roundScoringSystem.setHandicapSystem((Golf.HandicapSystem) handicap);
            view.setHandicapSystem(roundScoringSystem.getHandicapSystem());
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(RxExtensions.throttleFirstOnMainDefault(view.observeHandicapAdjustments(), 0L, 1, null), PlayingConditionErrorLogger.INSTANCE, () -> Unit.INSTANCE, playingCondition -> {
            if (roundScoringSystem == null) {
                return Unit.INSTANCE;
            }
            // The adjustment's value goes into the hole-count slot, which saveRound writes to the
            // round as pcc.
            roundScoringSystem.setHoleCount(((HandicapAdjustment) playingCondition).getValue());
            view.setHandicapAdjustment((HandicapAdjustment) playingCondition);
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(view.observeEventNameChanges(), RoundNameErrorLogger.INSTANCE, () -> Unit.INSTANCE, roundName -> {
            // The name is only stored; unlike the other handlers, this one does not echo it back
            // to the view.
            this.roundName = (String) roundName;
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(view.observeSwitchChanges(), CompetitionModeErrorLogger.INSTANCE, () -> Unit.INSTANCE, state -> {
            competitionMode = ((ToggleState) state).getEnabled();
            view.setSwitchState(RoundSettingsHelpersKt.toSwitchState(competitionMode));
            return Unit.INSTANCE;
        }));
        addToStopDisposables(SubscribersKt.subscribeBy(view.observeLadiesTeeChanges(), HandicapCalcErrorLogger.INSTANCE, () -> Unit.INSTANCE, state -> {
            // The ladies-tee switch sets useForHandicap, which saveRound writes with
            // setUseForHandicap.
            useForHandicap = ((ToggleState) state).getEnabled();
            view.setLadiesTee(RoundSettingsHelpersKt.toSwitchState(useForHandicap));
            return Unit.INSTANCE;
        }));
    }

    /**
     * Used only when no course was passed in. Only UUID, name and hole count are filled (the round
     * holds no city); the
     * rest stay null.
     */
    private CourseView buildCourse(Round round) {
        return new CourseView(
                round.getCourseUUID(),
                round.getCourseIdentity().getCourseLocalName(),
                round.getPrimaryPlayerHolesCount(),
                null,
                null,
                null,
                null, null, null, null, null, null, null, null, null, null, null
        );
    }

    private Completable saveRound() {
        // The lambda receives the stored Round and overwrites its game, scoring, handicap system,
        // event name, both flags and pcc with the presenter's current values.
        return RoundSyncRepository.INSTANCE.updateRoundRules(roundUuid, value -> {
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
        // subtract yields the constants that are not in the supported set. For example, with five
        // RoundScoring constants of which two are supported, the view gets those two plus the
        // other three.
        Set supportedScoring = roundScoringSystem.getSupportedScorings();

        // Passes the supported set along with a value ArraysKt.subtract derives from every RoundScoring
        // constant and that set.
        view.setScoringOptions(supportedScoring, ArraysKt.subtract(Golf.RoundScoring.values(), supportedScoring));
    }

    @Override
    @SuppressLint("CheckResult")
    public void destroy() {
        super.destroy();
        // The save runs after super.destroy, and its Disposable is not kept anywhere, so the
        // presenter's own disposal does not cancel it; failures go to ObserveErrorLogger.
        SubscribersKt.subscribeBy(saveRound(), ObserveErrorLogger.INSTANCE, () -> Unit.INSTANCE);
    }

    /**
     * Null when no course was passed in; RoundLoadedBinder then builds one from the round.
     */
    public final CourseView getCourse() {
        return course;
    }
}
