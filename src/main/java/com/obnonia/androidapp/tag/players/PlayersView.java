/*
 * Contract between a players presenter and its screen: the Observable methods expose user actions
 * such as back, done, add-player and selection taps, and the remaining methods let the presenter
 * update what is shown.
 */
package com.obnonia.androidapp.tag.players;

import com.welratix.shared.core.BaseView;

import app.resources.StringProvider;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

public interface PlayersView extends BaseView {
	Observable<Object> observeAddPlayerClicks();

	Observable<Unit> observeBackClicks();

	Observable<Object> observeDone();

	Observable<SelectedPlayer> observeSelectedPlayers();

	void navigateToPlayer(String playerUuid);

	void setSelectedCount(Integer count);

	void showEmptyState();

	StringProvider getLifecycleProvider();

	void showPlayers(List<PlayerViewModel> players);

	void showTitle(String title);

	void showToast(String message);

	void clearSelection();
}
