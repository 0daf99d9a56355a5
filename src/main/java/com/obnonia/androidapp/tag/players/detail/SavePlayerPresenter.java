/*
 * Saves a new player from the details screen without any course or tee. Each save click creates
 * the player through PlayerSyncer, and each success records analytics and closes the view.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.sync.PlayerSyncer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

public final class SavePlayerPresenter extends BasePlayerPresenter {
    public SavePlayerPresenter(PlayerDetailsView view) {
        super(view);
        // Progress is shown at construction, before start subscribes to save clicks.
        view.showProgress(true);
    }

    private Single<Player> savePlayer(PlayerInfo playerInfo) {
        // Falls back to 54 when no handicap was entered.
        float hcp = playerInfo.getHcp() == null ? 54f : playerInfo.getHcp();
        // A null hcp sends 54 with a false flag, while any entered handicap is sent with true.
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
        Observable<Player> savedPlayerStream = getView().onSavePlayerClicked()
                .flatMapSingle(this::savePlayer);

        // An error from any save goes to SavePlayerErrorHandler and terminates the stream, so
        // later clicks are no longer handled. Unlike PlayerTeesPresenter, analytics is counted
        // here only after a successful save.
        addToStopDisposables(SubscribersKt.subscribeBy(
                savedPlayerStream,
                SavePlayerErrorHandler.INSTANCE,
                () -> Unit.INSTANCE,
                player -> {
                    Analytics.INSTANCE.trackPlayerAdded();
                    getView().close();
                    return Unit.INSTANCE;
                }
        ));
    }
}
