/*
 * Contract between a player details screen and its presenters. Presenters push display calls such
 * as tees, progress and the chosen tee. They read user actions as Observables of close and save
 * clicks.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo;
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo;

import app.resources.StringProvider;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

public interface PlayerDetailsView extends BaseView {
    void showProgress(boolean show);

    StringProvider getSystemResources();

    void setSaveEnabled(boolean enabled);

    void showTees(List<TeeInfo> tees);

    void showSelectedTee(TeeInfo teeInfo);

    void showPlayer(PlayerInfo player);

    void returnRoundPlayer(RoundPlayerInfo roundPlayer);

    void close();

    Observable<Unit> onCloseClicked();

    /**
     * Each emission carries the form's current values, and both presenters turn every emission
     * into one createPlayer call.
     */
    Observable<PlayerInfo> onSavePlayerClicked();
}
