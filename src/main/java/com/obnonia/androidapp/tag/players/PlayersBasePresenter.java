/*
 * Abstract base for players-screen presenters that fixes the BasePresenter view type to
 * PlayersView and rejects a null view.
 */
package com.obnonia.androidapp.tag.players;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlayersBasePresenter extends BasePresenter<PlayersView> {
	public PlayersBasePresenter(PlayersView playersView) {
		super(playersView);
		Intrinsics.checkNotNullParameter(playersView, "view");
	}
}
