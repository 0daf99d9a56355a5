/*
 * Keeps the set of checked players for a round and renders every stored player with its checked
 * state and tee. The set is seeded from the round's players. The selection relay is combined with
 * the database's player stream into row view models. Row toggles from the view rebuild the
 * selection map, giving each newly checked player a tee. start wires three stop-scoped streams:
 * one serialises the round with the checked players into JSON for the view, one navigates with the
 * course uuid, and one runs a full data sync and reports its outcome.
 */
package com.obnonia.androidapp.tag.players;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;
import com.welratix.golf.R;

import app.geo.RxExtensions;
import app.resources.NameFormatKt;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Players screen in round player mode: the players of the round are checked, checking or
 * unchecking a row changes the selection, and Done hands the round back with the checked players.
 */
public final class PlayersPresenter2 extends PlayersBasePresenter {
    /**
     * Source of the course uuid and of the settings copied unchanged into the round built by
     * selectedRoundInfo.
     */
    private final RoundInfo roundInfo;
    /**
     * Checked players by uuid, with the tee each one plays from (null until one is known).
     */
    private final BehaviorRelay<Map<String, TeeInfo>> selection = BehaviorRelay.create();
    /**
     * Last player list delivered by the database, written by toViewModels and read by
     * selectedRoundInfo; it is empty until the first emission, so a round built before then has no
     * players.
     */
    private List<Player> players = new ArrayList<>();
    /** The first tee of the round's course. */
    private TeeInfo courseTee;

    public PlayersPresenter2(PlayersView view, RoundInfo roundInfo) {
        super(view);
        this.roundInfo = roundInfo;
        // A LinkedHashMap keeps the round's player order, which defaultTee relies on when it takes
        // the first known tee.
        Map<String, TeeInfo> initial = new LinkedHashMap<>();
        for (RoundPlayerInfo roundPlayer : roundInfo.getRoundPlayers()) {
            initial.put(roundPlayer.getPlayerUuid(), roundPlayer.getTee());
        }
        // Seeding the relay here makes getValue() non-null in the toggle handler and in
        // defaultTee, and leaves combineLatest waiting only on the database.
        selection.accept(initial);
        addToDestroyDisposables(SubscribersKt.subscribeBy(CourseRepository.INSTANCE.getCourse(roundInfo.getCourseUuid()), SelectionErrorHandler.INSTANCE, () -> Unit.INSTANCE, course -> {
            // Until this arrives courseTee is null, so a player checked earlier, while no tee is
            // known anywhere in the selection, gets a null tee.
            courseTee = TeeInfo.Companion.fromModel(course.getTees().get(0));
            return Unit.INSTANCE;
        }));

        // Re-emits whenever either the stored players or the selection change; LATEST backpressure
        // keeps only the newest selection when rows are toggled faster than they are consumed.
        Flowable<List<PlayerViewModel>> playersO = Flowable.combineLatest(
                DatabaseHolder.Companion.getInstance().playerDao().observePlayers(),
                selection.toFlowable(BackpressureStrategy.LATEST),
                this::toViewModels).observeOn(AndroidSchedulers.mainThread());
        addToDestroyDisposables(SubscribersKt.subscribeBy(playersO, ViewUpdateErrorHandler.INSTANCE, () -> Unit.INSTANCE, new ViewStateConsumer(view)));

        addToDestroyDisposables(SubscribersKt.subscribeBy(view.observeSelectedPlayers(), SelectionErrorHandler.INSTANCE, () -> Unit.INSTANCE, selected -> {
            // Builds a new map instead of changing the current one, because the current map is the
            // value the relay and combineLatest already hold.
            Map<String, TeeInfo> next = new LinkedHashMap<>(selection.getValue());
            if (selected.getSelected()) {
                // The tee comes from the toggled row first, then from the tee already stored for
                // that uuid, then from defaultTee. For example, checking B with no tee while A
                // sits in the selection with tee T stores B with T.
                TeeInfo tee = selected.getTee() != null ? selected.getTee() : next.get(selected.getUuid());
                next.put(selected.getUuid(), tee != null ? tee : defaultTee());
            } else {
                // Unchecking drops the entry and its tee, so checking the player again starts from
                // the row's tee or defaultTee.
                next.remove(selected.getUuid());
            }
            selection.accept(next);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Also stores playersFromDB as the list that selectedRoundInfo later filters.
     */
    private List<PlayerViewModel> toViewModels(List<Player> playersFromDB, Map<String, TeeInfo> selected) {
        players = playersFromDB;
        List<PlayerViewModel> viewModels = new ArrayList<>(playersFromDB.size());
        for (Player player : playersFromDB) {
            // The handicap is shown only for active players. The checked state uses containsKey
            // because a checked player may still have a null tee.
            viewModels.add(new PlayerViewModel(
                    NameFormatKt.formatNameOrFallback(getView().getLifecycleProvider(), player.getFirstName(), player.getLastName(), player.isMe()),
                    player.getInitials(),
                    player.isActive() ? player.getHandicap() : null,
                    player.getUuid(),
                    player.getPictureUrl(),
                    true,
                    selected.containsKey(player.getUuid()),
                    selected.get(player.getUuid())));
        }
        return viewModels;
    }

    /**
     * A newly checked player plays from the tee of the first player already in the round, or, with
     * none, from the course's first tee.
     */
    private TeeInfo defaultTee() {
        // Walks the selection in insertion order, so the round's original players are tried first;
        // null tees are skipped.
        for (TeeInfo tee : selection.getValue().values()) {
            if (tee != null) {
                return tee;
            }
        }
        return courseTee;
    }

    /**
     * Builds the round handed back from the checked players.
     */
    private RoundInfo selectedRoundInfo() {
        Map<String, TeeInfo> selected = selection.getValue();
        List<RoundPlayerInfo> roundPlayers = new ArrayList<>();
        // Iterates the database list, so the result follows database order rather than the order
        // of checking, and a selected uuid missing from that list is left out.
        for (Player player : players) {
            if (!selected.containsKey(player.getUuid())) {
                continue;
            }
            // Null first and last names become empty strings in the stored fields, while the
            // display name is still formatted from the raw values.
            String firstName = player.getFirstName() == null ? "" : player.getFirstName();
            String lastName = player.getLastName() == null ? "" : player.getLastName();
            roundPlayers.add(new RoundPlayerInfo(player.getUuid(), firstName, lastName,
                    NameFormatKt.formatNameOrFallback(getView().getLifecycleProvider(), player.getFirstName(), player.getLastName(), player.isMe()),
                    player.isMe(), player.getInitials(), player.getNickname() == null ? "" : player.getNickname(),
                    player.getHandicap(), player.isActive(), player.getPictureUrl(), selected.get(player.getUuid()), null));
        }
        // Only the players are replaced; course, event name, scoring system and competition mode
        // are copied from the incoming round.
        return roundInfo.copy(roundInfo.getCourseUuid(), roundInfo.getEventName(), roundInfo.getRoundScoringSystem(), roundPlayers, roundInfo.isCompetitionMode());
    }

    @Override
    public void start() {
        // Done returns the round with the checked players to the round settings screen.
        addToStopDisposables(SubscribersKt.subscribeBy(getView().observeAddPlayerClicks(), SelectionErrorHandler.INSTANCE, () -> Unit.INSTANCE, click -> {
            // Serialises the selection as it is at the moment of the click, so toggles made
            // afterwards are not included.
            getView().showTitle(selectedRoundInfo().toJson());
            return Unit.INSTANCE;
        }));
        // The add button creates a player with a tee of the round's course.
        addToStopDisposables(SubscribersKt.subscribeBy(
                RxExtensions.debounceOnMainDefault(getView().observeBackClicks(), 0L, 1, null),
                AddClickErrorHandler.INSTANCE, () -> Unit.INSTANCE, click -> {
                    getView().navigateToPlayer(roundInfo.getCourseUuid());
                    return Unit.INSTANCE;
                }));
        // switchMapSingle drops a sync still running when observeDone emits again. Completion maps
        // to true and any error to false, so one failed sync does not end the stream.
        Observable<Boolean> doneRefreshingO = getView().observeDone()
                .switchMapSingle(o -> WelraTixGolfApp.Companion.getInstance()
                        .syncAllData()
                        .subscribeOn(Schedulers.io())
                        .andThen(Single.just(true))
                        .onErrorResumeNext(throwable -> Single.just(false)))
                .observeOn(AndroidSchedulers.mainThread());
        addToStopDisposables(SubscribersKt.subscribeBy(doneRefreshingO, RefreshErrorHandler.INSTANCE, () -> Unit.INSTANCE, success -> {
            // A successful sync passes null to clear the message; a failed one passes the refresh
            // error string.
            getView().setSelectedCount(success ? null : R.string.pull_to_refresh_error);
            return Unit.INSTANCE;
        }));
    }
}
