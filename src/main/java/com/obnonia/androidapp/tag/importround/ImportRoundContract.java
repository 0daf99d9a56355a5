/*
 * Contract between the import dialog and its presenter. User actions come out as Observables, and
 * the void methods let the presenter drive the dialog.
 */
package com.obnonia.androidapp.tag.importround;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

public interface ImportRoundContract extends BaseView {
    Observable<Unit> onImportClicked();
    void close();

    Observable<SelectedPlayer> onPlayerSelected();
    void setImportEnabled(final boolean enabled);

    void showProgress();
    void showPlayers(final List<PlayerViewModel> players);
}
