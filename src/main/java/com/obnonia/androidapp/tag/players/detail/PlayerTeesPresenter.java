/*
 * Drives the player details screen when a player is created for a round on a given course. start
 * loads the course, preselects its male tee when one exists and shows every tee. It also turns
 * each save click into a createPlayer call, then converts the saved Player and the chosen tee into
 * a RoundPlayerInfo passed to returnRoundPlayer. Both subscriptions are handed to
 * addToStopDisposables. Course errors are logged by TeesErrorLogger, and save errors go to
 * PlayerSaveErrorHandler.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.sync.PlayerSyncer;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import app.resources.NameFormatKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PlayerTeesPresenter extends BasePlayerPresenter {
    /**
     * Identifies the course whose tees are listed; it is passed unchanged to
     * CourseRepository.getCourse.
     */
    private final String courseUuid;

    public PlayerTeesPresenter(PlayerDetailsView view, String courseUuid) {
        super(view);
        this.courseUuid = courseUuid;
    }

    private Single<Player> savePlayer(PlayerInfo playerInfo) {
        // The tee is copied into the returned RoundPlayerInfo, so it is required. Without one, the
        // error goes to PlayerSaveErrorHandler and the save stream keeps accepting clicks.
        if (playerInfo.getTee() == null) {
            PlayerSaveErrorHandler.INSTANCE.invoke(new IllegalStateException("Tee cannot be null"));
            return Single.never();
        }

        // Falls back to 54 when no handicap was entered.
        float hcp = playerInfo.getHcp() == null ? 54f : playerInfo.getHcp();

        // Tracking happens when a save starts, before createPlayer's result is known, and is
        // skipped only when the tee is missing.
        Analytics.INSTANCE.trackScorecardPlayerCreated();

        // The fifth argument tells the syncer whether a handicap was really entered. A null hcp
        // sends 54 and false, while 12.5 sends 12.5 and true.
        return PlayerSyncer.INSTANCE.createPlayer(
                playerInfo.getFirstName(),
                playerInfo.getLastName(),
                playerInfo.getEmail(),
                hcp,
                playerInfo.getHcp() != null,
                playerInfo.getPictureUuid()
        );
    }

    @Override
    public void start() {
        // Progress is shown before the course request is made.
        getView().showProgress(true);

        addToStopDisposables(SubscribersKt.subscribeBy(
                CourseRepository.INSTANCE.getCourse(courseUuid),
                TeesErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                course -> {
                    // The preselected tee is shown before the list. When findMaleTee returns null,
                    // no tee is preselected.
                    Tee DEFAULT_TEE = Tee.Companion.findMaleTee(course);
                    if (DEFAULT_TEE != null) {
                        getView().showSelectedTee(TeeInfo.Companion.fromModel(DEFAULT_TEE));
                    }
                    Iterable tees = course.getTees();
                    // The capacity is the tee count when tees is a Collection, otherwise 10.
                    ArrayList<TeeInfo> destination = new ArrayList<TeeInfo>(
                            tees instanceof Collection ? ((Collection) tees).size() : 10);
                    Iterator iterator = tees.iterator();
                    while (iterator.hasNext()) {
                        Tee tee = (Tee) iterator.next();
                        TeeInfo.TeeInfoCompanion companion = TeeInfo.Companion;
                        destination.add(companion.fromModel(tee));
                    }
                    getView().showTees(destination);
                    return Unit.INSTANCE;
                }));

        // flatMapSingle starts a new save for each click without waiting for earlier ones, so two
        // quick clicks start two saves whose results arrive in completion order. In the mapping,
        // null first and last names and a null nickname become empty strings. The display name
        // comes from formatNameOrFallback with the isMe flag, and the final argument is null.
        Observable<RoundPlayerInfo> roundPlayerStream = getView().onSavePlayerClicked()
                .flatMapSingle(player -> savePlayer(player)
                        .map(igPlayer -> new RoundPlayerInfo(
                                igPlayer.getUuid(),
                                igPlayer.getFirstName() == null ? "" : igPlayer.getFirstName(),
                                igPlayer.getLastName() == null ? "" : igPlayer.getLastName(),
                                NameFormatKt.formatNameOrFallback(getView().getSystemResources(),
                                        igPlayer.getFirstName(),
                                        igPlayer.getLastName(),
                                        igPlayer.isMe()),
                                igPlayer.isMe(),
                                igPlayer.getInitials(),
                                igPlayer.getNickname() != null ? igPlayer.getNickname() : "",
                                igPlayer.getHandicap(),
                                igPlayer.isActive(),
                                igPlayer.getPictureUrl(),
                                new TeeInfo(
                                        player.getTee().getName(),
                                        player.getTee().getSss(),
                                        player.getTee().getSlope(),
                                        player.getTee().getHexColor(),
                                        player.getTee().isLadiesTee()
                                ),
                                null
                        )));

        // Save errors go to PlayerSaveErrorHandler, and the stream then ends; a missing tee is
        // reported from savePlayer without ending it.
        addToStopDisposables(SubscribersKt.subscribeBy(
                roundPlayerStream,
                PlayerSaveErrorHandler.INSTANCE,
                () -> Unit.INSTANCE,
                roundPlayer -> {
                    // The tee inside roundPlayer is rebuilt from the tee chosen in PlayerInfo, not
                    // read from the saved Player. It is non-null here because savePlayer returns
                    // never() otherwise.
                    getView().returnRoundPlayer(roundPlayer);
                    return Unit.INSTANCE;
                }));
    }
}
