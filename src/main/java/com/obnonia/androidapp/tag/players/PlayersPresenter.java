/*
 * Feeds the players screen from the local database and the view's event streams. The constructor
 * binds the player list and the selection stream and registers both as destroy disposables. start
 * binds back clicks and the refresh trigger and registers them as stop disposables. Each
 * subscription logs errors through a shared handler and does nothing on completion.
 */
package com.obnonia.androidapp.tag.players;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.welratix.golf.R;

import app.resources.NameFormatKt;
import app.geo.RxExtensions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class PlayersPresenter extends PlayersBasePresenter {

    public PlayersPresenter(PlayersView view) {
        super(view);

        // observeOn comes after the mapping, so the map in observePlayers runs on whatever thread
        // the DAO emits on. Only the rendering reaches the main thread.
        Flowable<List<PlayerViewModel>> playersO = observePlayers().observeOn(AndroidSchedulers.mainThread());

        // update the view
        Disposable updateViewD = SubscribersKt.subscribeBy(playersO, ViewUpdateErrorHandler.INSTANCE, () -> Unit.INSTANCE, new ViewStateConsumer(view));
        addToDestroyDisposables(updateViewD);

        // SelectionConsumer shows each selected player's uuid in a toast.
        Disposable sub = SubscribersKt.subscribeBy(view.observeSelectedPlayers(), SelectionErrorHandler.INSTANCE, () -> Unit.INSTANCE, new SelectionConsumer(view));
        addToDestroyDisposables(sub);
    }

    private Flowable<List<PlayerViewModel>> observePlayers() {
        return DatabaseHolder.Companion.getInstance().playerDao().observePlayers()
                .map(playersFromDB -> {
                    // Every database emission rebuilds the whole list, sized to the row count and
                    // kept in DAO order.
                    List<PlayerViewModel> playerViewModels = new ArrayList<>(playersFromDB.size());
                    for (Player playerFromDB : playersFromDB) {
                        // the handicap is only shown when the player set a custom one
                        Float hcp = null;
                        // Only isActive decides this: an inactive player with handicap 12.5 gets
                        // null, while an active one gets 12.5.
                        if (playerFromDB.isActive()) {
                            hcp = playerFromDB.getHandicap();
                        }
                        playerViewModels.add(new PlayerViewModel(
                                NameFormatKt.formatNameOrFallback(getView().getLifecycleProvider(), playerFromDB.getFirstName(), playerFromDB.getLastName(), playerFromDB.isMe()),
                                playerFromDB.getInitials(),
                                hcp,
                                playerFromDB.getUuid(),
                                playerFromDB.getPictureUrl(),
                                false,
                                false,
                                null
                                )
                        );
                    }
                    return playerViewModels;
                }
                );
    }

    @Override
    public void start() {
        Disposable backClick = SubscribersKt.subscribeBy(
                RxExtensions.debounceOnMainDefault(getView().observeBackClicks(), 0L, 1, null),
                AddClickErrorHandler.INSTANCE,
                () -> Unit.INSTANCE,
                click -> {
                    // navigate to the add player screen
                    getView().navigateToPlayer(null);
                    return Unit.INSTANCE;
                }
        );
        addToStopDisposables(backClick);

        // a failed sync is reported as false instead of an error
        Observable<Boolean> doneRefreshingO = getView().observeDone()
                .switchMapSingle(o -> {
                    return WelraTixGolfApp.Companion.getInstance()
                            // FIXME sync players only, via a repository
                            .syncAllData()
                            .subscribeOn(Schedulers.io())
                            .andThen(Single.just(true))
                            .onErrorResumeNext(throwable -> {
                                // Mapping the error to false keeps the outer stream alive, so
                                // RefreshErrorHandler only sees errors from observeDone itself or
                                // from later stages.
                                return Single.just(false);
                            });
                })
                .observeOn(AndroidSchedulers.mainThread());

        Disposable doneRefreshingD = SubscribersKt.subscribeBy(doneRefreshingO, RefreshErrorHandler.INSTANCE, () -> Unit.INSTANCE, success -> {
            // Success passes null; failure passes the pull_to_refresh_error string resource id.
            getView().setSelectedCount(success ? null : R.string.pull_to_refresh_error);
            return Unit.INSTANCE;
        });
        addToStopDisposables(doneRefreshingD);
    }
}
