/*
 * Drives the round player detail screen: it watches one round player row, shows it alongside the
 * course's tees, and turns the view's save and close clicks into a write or a delete of that round
 * player. The constructor builds the shared round player stream. start then subscribes four
 * pipelines, for display, tees, save and delete, and hands each disposable to
 * addToStopDisposables. The save and delete pipelines pair each click with the latest round
 * player, do their database and sync work on the io scheduler, and report back on the main thread
 * through returnRoundPlayer or close.
 */
package com.obnonia.androidapp.tag.players.detail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.sync.PlayerSyncer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import app.course.Course;
import app.account.user.RegistrationDependencies;
import app.round.player.PlayerUpdate;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.rxkotlin.ObservablesKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class RoundPlayerDetailPresenter extends BasePlayerPresenter {
    private final String courseUuid;
    /**
     * Identifies both the row that is observed and the round player that deleteRoundPlayer
     * removes.
     */
    private final String roundPlayerUuid;
    private final Flowable<RoundPlayer> roundPlayer;

    public RoundPlayerDetailPresenter(PlayerDetailsView view, String courseUuid, String roundPlayerUuid) {
        super(view);
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(roundPlayerUuid, "roundPlayerUuid");
        this.courseUuid = courseUuid;
        this.roundPlayerUuid = roundPlayerUuid;
        // This one stream feeds the display, the save pipeline and the delete pipeline, so all
        // three work on the same round player; the save and delete pipelines, subscribed after the
        // display, get the round player it already had.
        this.roundPlayer = DatabaseHolder.Companion.getDatabase().roundPlayerDao().observePlayer(roundPlayerUuid).replay(1).refCount();
    }

    @Override
    public void start() {
        // Every view call in the display subscriber happens after this hop to the main thread,
        // whatever thread the DAO emits on.
        Flowable<RoundPlayer> roundPlayerOnMainThread = roundPlayer.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(roundPlayerOnMainThread, "roundPlayer\n            .observeOn(AndroidSchedulers.mainThread())");
        final
        class PlayerInfoObserver extends Lambda implements Function1 {
            PlayerInfoObserver() {
                super(1);
            }

            public void showRoundPlayer(RoundPlayer it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The mapped PlayerInfo carries the round player's tee, which goes to
                // showSelectedTee before the player itself is shown.
                PlayerInfo playerInfo = PlayerInfoMapperKt.toPlayerInfoFromRoundPlayer(it,
                        getView().getSystemResources());
                getView().showSelectedTee(playerInfo.getTee());
                getView().showPlayer(playerInfo);
                // The progress indicator is hidden and save is enabled on each emission, so saving
                // stays unavailable until the first round player arrives.
                getView().showProgress(false);
                getView().setSaveEnabled(true);
            }

            @Override public Object invoke(Object obj) {
              showRoundPlayer((RoundPlayer) obj);
              return Unit.INSTANCE;
            }
        }
        // subscribeBy receives the error logger, a no-op completion handler and the observer, in
        // that order; every later emission of the row repeats the whole display step.
        addToStopDisposables(SubscribersKt.subscribeBy(roundPlayerOnMainThread, DisplayErrorLogger.INSTANCE, () -> Unit.INSTANCE, new PlayerInfoObserver()));

        // getCourse is a Maybe, so when it completes empty neither showTees nor the error logger
        // runs, and the view keeps whatever tee list it had.
        Maybe<List<TeeInfo>> teeInfos = CourseRepository.INSTANCE.getCourse(courseUuid).map(course -> mapTeeInfos(course)).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(teeInfos, "CourseRepository.getCourse(courseUuid)\n            .map { course -> course.tees.map { tee -> RoundSettingsContract.TeeInfo.from(tee) } }\n            .observeOn(AndroidSchedulers.mainThread())");

        final
        class TeeInfosObserver extends Lambda implements Function1 {
            TeeInfosObserver() {
                super(1);
            }

            public void showTees(List<TeeInfo> teeInfos) {
                getView().showTees(teeInfos);
            }

            @Override public Object invoke(Object obj) {
              showTees((List<TeeInfo>) obj);
              return Unit.INSTANCE;
            }

          }
        addToStopDisposables(SubscribersKt.subscribeBy(teeInfos, TeesErrorLogger.INSTANCE, () -> Unit.INSTANCE,
                new TeeInfosObserver()));

        // withLatestFrom drops save clicks that arrive before the round player stream has emitted
        // and pairs later ones with the most recent row. switchMapSingle disposes a save that is
        // still running when another click arrives, so only the newest save reports its result.
        Observable<RoundPlayerInfo> savedPlayerInfos =
                ObservablesKt.withLatestFrom(getView().onSavePlayerClicked(), roundPlayer.toObservable())
                        .observeOn(Schedulers.io())
                        .switchMapSingle(playerInfoAndPlayer -> saveAndMapPlayerInfo(this, playerInfoAndPlayer))
                        .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(savedPlayerInfos, "view.onSavePlayerClicked()\n            .withLatestFrom(roundPlayer.toObservable())\n            .observeOn(Schedulers.io())\n            .switchMapSingle { (playerInfo, player) ->\n                saveRoundPlayer(playerInfo, player)\n                    .andThen(\n                        Single.just(\n                            RoundSettingsContract.RoundPlayerInfo.fromIGRoundPlayer(\n                                player,\n                                view.getSystemResources()\n                            )\n                        )\n                    )\n            }\n            .observeOn(AndroidSchedulers.mainThread())");

        final
        class SaveCompletedObserver extends Lambda implements Function1 {
            SaveCompletedObserver() {
                super(1);
            }

            public void showSavedPlayer(RoundPlayerInfo it) {
                PlayerDetailsView view = RoundPlayerDetailPresenter.this.getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.returnRoundPlayer(it);
            }

          @Override public Object invoke(Object obj) {
              showSavedPlayer((RoundPlayerInfo) obj);
              return Unit.INSTANCE;
            }
        }
        addToStopDisposables(SubscribersKt.subscribeBy(savedPlayerInfos, SaveErrorLogger.INSTANCE, () -> Unit.INSTANCE, new SaveCompletedObserver()));

        // Deletion is driven by the view's close clicks and, like saving, uses the latest round
        // player and the io scheduler; a second close click during a delete replaces the running
        // one.
        Observable<RoundPlayer> deletedPlayers =
                ObservablesKt.withLatestFrom(getView().onCloseClicked(), roundPlayer.toObservable())
                        .observeOn(Schedulers.io())
                        .switchMapSingle(playerInfoAndPlayer -> deleteAndMapPlayerInfo(this, playerInfoAndPlayer))
                        .observeOn(AndroidSchedulers.mainThread());

        Intrinsics.checkNotNullExpressionValue(deletedPlayers, "view.onDeletePlayerClicked()\n            .withLatestFrom(roundPlayer.toObservable())\n            .observeOn(Schedulers.io())\n            .switchMapSingle { (_, player) -> deleteRoundPlayer(player).andThen(Single.just(player)) }\n            .observeOn(AndroidSchedulers.mainThread())");
        final
        class DeleteCompletedObserver extends Lambda implements Function1 {
            DeleteCompletedObserver() {
                super(1);
            }

            public void closeView(RoundPlayer it) {
                // The deleted round player is not used; its arrival only signals that the delete
                // completed.
                getView().close();
            }

          @Override public Object invoke(Object obj) {
              closeView((RoundPlayer) obj);
              return Unit.INSTANCE;
            }
        }
        addToStopDisposables(SubscribersKt.subscribeBy(deletedPlayers, DeleteErrorLogger.INSTANCE, () -> Unit.INSTANCE, new DeleteCompletedObserver()));
    }

    private final Completable deleteRoundPlayer(RoundPlayer roundPlayer) {
        // The round comes from the emitted row, while the round player id is the one given to the
        // constructor.
        return RoundSyncRepository.INSTANCE.deleteRoundPlayer(roundPlayer.getRoundUUID(), this.roundPlayerUuid);
    }

    private final Completable saveRoundPlayer(PlayerInfo playerInfo, RoundPlayer roundPlayer) {
        // These lookups run synchronously on the io scheduler, because saveAndMapPlayerInfo is
        // called from the switchMapSingle after observeOn(Schedulers.io()); both round and player
        // may be null.
        Round round = DatabaseHolder.Companion.getDatabase().roundDao().getRoundById(roundPlayer.getRoundUUID());
        Player player = DatabaseHolder.Companion.getDatabase().playerDao().getPlayerByUuid(roundPlayer.getPlayerUUID());
        // A missing handicap means the player is not active: with hcp null the row gets handicap
        // 54.0 and active false, while hcp 18.5 gives handicap 18.5 and active true.
        float handicap = playerInfo.getHcp() == null ? 54.0F : playerInfo.getHcp();
        // The edits are applied to the emitted RoundPlayer instance itself before any completable
        // is subscribed, so the replayed instance already carries them whether or not the sync
        // later completes.
        roundPlayer.setFirstName(playerInfo.getFirstName());
        roundPlayer.setLastName(playerInfo.getLastName());
        // The email field of PlayerInfo holds the nickname, matching how the mapper fills it.
        roundPlayer.setNickname(playerInfo.getEmail());
        roundPlayer.setHandicap(handicap);
        roundPlayer.setActive(playerInfo.getHcp() != null);
        roundPlayer.setPictureUrl(playerInfo.getPictureUuid());
        roundPlayer.setTee(playerInfo.getTee().toModel());
        Completable completable;
        // A locally known player is updated through PlayerSyncer first, and only after that
        // finishes is the round player written; the sync receives the defaulted handicap, not the
        // nullable one.
        if (player != null) {
            completable = PlayerSyncer.INSTANCE.updatePlayer(roundPlayer.getPlayerUUID(),
                    playerInfo.getFirstName(),
                    playerInfo.getLastName(),
                    playerInfo.getEmail(),
                    handicap,
                    playerInfo.getHcp() != null,
                    playerInfo.getPictureUuid(),
                    playerInfo.getNewPicture())
                    .flatMapCompletable(updatedPlayer -> updateRoundPlayerAfterSave(roundPlayer, updatedPlayer));
        } else if (Intrinsics.areEqual(roundPlayer.getPlayerUUID(), "me") && round != null && round.getFinishedDate() == null) {
            // The local user's own profile is updated as well while the round is still running
            completable = Completable.mergeArray(
                    Completable.fromAction(() -> RegistrationDependencies.INSTANCE.getRegistrationConfig().schedulePlayerUpdate(
                            new PlayerUpdate(playerInfo.getFirstName(),
                                    playerInfo.getLastName(),
                                    playerInfo.getHcp(),
                                    playerInfo.getPictureUuid()))),
                    RoundSyncRepository.INSTANCE.updateRoundPlayer(roundPlayer)
            );
        } else {
            // Every other case only updates the round player row. That includes a player with no
            // local profile who is not the local user, and the local user in a finished round or
            // in a round that was not found.
            completable = RoundSyncRepository.INSTANCE.updateRoundPlayer(roundPlayer);
        }
        return completable;
    }

    /**
     * The Player returned by PlayerSyncer is ignored; only the round player as edited in
     * saveRoundPlayer is written.
     */
    private static final CompletableSource updateRoundPlayerAfterSave(RoundPlayer roundPlayer, Player it) {
        Intrinsics.checkNotNullParameter(roundPlayer, "$roundPlayer");
        Intrinsics.checkNotNullParameter(it, "it");
        return RoundSyncRepository.INSTANCE.updateRoundPlayer(roundPlayer);
    }

    private static final SingleSource<RoundPlayerInfo> saveAndMapPlayerInfo(
            RoundPlayerDetailPresenter presenter,
            Pair<? extends PlayerInfo, ? extends RoundPlayer> playerInfoAndPlayer) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(playerInfoAndPlayer, "$dstr$playerInfo$player");
        PlayerInfo playerInfo = (PlayerInfo) playerInfoAndPlayer.getFirst();
        RoundPlayer player = (RoundPlayer) playerInfoAndPlayer.getSecond();
        Intrinsics.checkNotNullExpressionValue(player, "player");
        // saveRoundPlayer runs first and mutates player, so the RoundPlayerInfo is built at once
        // from the edited fields, before the save completes. andThen emits it only after the
        // completable succeeds, and an error skips it.
        return presenter.saveRoundPlayer(playerInfo, player).andThen(Single.just(RoundPlayerInfo.Companion.fromModel(player, presenter.getView().getSystemResources())));
    }

    private static final SingleSource<RoundPlayer> deleteAndMapPlayerInfo(
            RoundPlayerDetailPresenter presenter,
            Pair<?, ? extends RoundPlayer> playerInfoAndPlayer
    ) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(playerInfoAndPlayer, "$dstr$_u24__u24$player");
        RoundPlayer player = (RoundPlayer) playerInfoAndPlayer.getSecond();
        Intrinsics.checkNotNullExpressionValue(player, "player");
        // The Single emits the same round player after the delete completes, which is what makes
        // DeleteCompletedObserver close the view.
        return presenter.deleteRoundPlayer(player).andThen(Single.just(player));
    }

    private static final List<TeeInfo> mapTeeInfos(Course course) {
        Intrinsics.checkNotNullParameter(course, "course");
        List<Tee> tees = course.getTees();
        Intrinsics.checkNotNullExpressionValue(tees, "course.tees");
        // The list is sized from the tee count, and the tees keep the course's order when mapped
        // to TeeInfo.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tees, 10));
        for (Tee tee : tees) {
            TeeInfo.TeeInfoCompanion companion = TeeInfo.Companion;
            Intrinsics.checkNotNullExpressionValue(tee, "tee");
            arrayList.add(companion.fromModel(tee));
        }
        return (List) arrayList;
    }
}
