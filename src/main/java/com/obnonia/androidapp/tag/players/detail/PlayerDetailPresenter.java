/*
 * Presents the detail form for one stored player and closes the view after a save or delete
 * succeeds. start loads the player from the database, maps it to PlayerInfo off the main thread
 * and shows it. Save clicks go through savePlayer to PlayerSyncer, and close clicks delete the
 * player. All three subscriptions are added to the stop disposables and deliver their results on
 * the main thread.
 */
package com.obnonia.androidapp.tag.players.detail;

import app.geo.RxExtensions;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.sync.PlayerSyncer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import timber.log.Timber;

public final class PlayerDetailPresenter extends BasePlayerPresenter {

    /**
     * UUID that keys the database lookup, the update and the delete.
     */
    private final String playerUuid;

    public PlayerDetailPresenter(PlayerDetailsView view, String playerUuid) {
        super(view);
        this.playerUuid = playerUuid;
    }

    /**
     * The boolean after the handicap is true only when the form had one, so the fallback 54 is
     * sent as not custom.
     */
    private Single<Player> savePlayer(PlayerInfo playerInfo) {
        // Falls back to 54 when no handicap is set
        float hcp = playerInfo.getHcp() != null ? playerInfo.getHcp() : 54.0F;
        return PlayerSyncer.INSTANCE.updatePlayer(playerUuid, playerInfo.getFirstName(),
                playerInfo.getLastName(), playerInfo.getEmail(), hcp, playerInfo.getHcp() != null, playerInfo.getPictureUuid(), playerInfo.getNewPicture());
    }

    @Override
    public void start() {
        // firstOnly takes the first observed player, so later changes to the row don't refill the
        // form; the mapping runs on the io scheduler.
        Flowable<PlayerInfo> playerSingle = RxExtensions.firstOnly(DatabaseHolder.Companion
                .getInstance()
                .playerDao()
                .observePlayer(playerUuid))
                .map(player -> PlayerDetailPresenter.this.toEditPlayerInfo(player))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Progress is hidden once a player arrives, or when the load fails (the error is logged) or
        // ends without one.
        addToStopDisposables(
                SubscribersKt.subscribeBy(playerSingle, error -> {
                    Timber.e(error, "Error while loading player");
                    PlayerDetailPresenter.this.getView().showProgress(false);
                    return Unit.INSTANCE;
                }, () -> {
                    PlayerDetailPresenter.this.getView().showProgress(false);
                    return Unit.INSTANCE;
                }, player -> {
                    PlayerDetailPresenter.this.getView().showPlayer(player);
                    PlayerDetailPresenter.this.getView().showProgress(false);
                    return Unit.INSTANCE;
                })
        );

        // switchMapSingle drops an in-flight save when a newer click arrives; a failed update
        // errors the whole stream, so it is logged by PlayerSaveErrorLogger and later save clicks
        // are no longer handled.
        Observable saveClicks = this.getView().onSavePlayerClicked()
                .switchMapSingle(it -> savePlayerSingle(it)).observeOn(AndroidSchedulers.mainThread());
        addToStopDisposables(
                SubscribersKt.subscribeBy(saveClicks, PlayerSaveErrorLogger.INSTANCE, () -> Unit.INSTANCE, player -> {
                    PlayerDetailPresenter.this.getView().close();
                    return Unit.INSTANCE;
                })
        );

        // Deletion runs on the io scheduler and is turned into a Single of true so switchMapSingle
        // has a value to emit; the view closes only after the deletion completes.
        Observable deleteClicks = this.getView().onCloseClicked()
                .observeOn(Schedulers.io())
                .switchMapSingle(it -> deletePlayerSingle(it))
                .observeOn(AndroidSchedulers.mainThread());
        addToStopDisposables(
                SubscribersKt.subscribeBy(deleteClicks, PlayerDeleteErrorLogger.INSTANCE, () -> Unit.INSTANCE, ignored -> {
                    PlayerDetailPresenter.this.getView().close();
                    return Unit.INSTANCE;
                })
        );
    }

    private PlayerInfo toEditPlayerInfo(Player it) {
        return PlayerInfoMapperKt.toPlayerInfoFromProfile(it, this.getView().getSystemResources());
    }

    private SingleSource savePlayerSingle(PlayerInfo it) {
        return savePlayer(it).subscribeOn(Schedulers.io());
    }

    private SingleSource deletePlayerSingle(Unit it) {
        return PlayerSyncer.INSTANCE.deletePlayer(this.playerUuid).andThen(Single.just(true));
    }
}
