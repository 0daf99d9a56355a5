/*
 * Common base type for both player detail presenters, bound to PlayerDetailsView.
 */
package com.obnonia.androidapp.tag.players.detail;

import com.welratix.shared.core.BasePresenter;

public abstract class BasePlayerPresenter extends BasePresenter<PlayerDetailsView> {
    public BasePlayerPresenter(PlayerDetailsView view) {
        super(view);
    }
}
