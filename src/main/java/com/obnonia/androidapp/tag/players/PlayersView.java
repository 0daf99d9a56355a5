package com.obnonia.androidapp.tag.players;

import com.welratix.shared.core.BaseView;

import app.resources.e_2;

import g.a.o;

import java.util.List;

/**
 * The observe methods expose user actions to the presenter; the remaining methods update the
 * screen.
 */
public interface PlayersView extends BaseView {
	o<i.y> observeAddPlayerClicks();

	o<Object> observeBackClicks();

	o<Object> observeDone();

	o<SelectedPlayer> observeSelectedPlayers();

	void navigateToPlayer(String playerUuid);

	void setSelectedCount(Integer count);

	void showEmptyState();

	e_2 getLifecycleProvider();

	void showPlayers(List<PlayerViewModel> players);

	void showTitle(String title);

	void showToast(String message);

	void clearSelection();
}
