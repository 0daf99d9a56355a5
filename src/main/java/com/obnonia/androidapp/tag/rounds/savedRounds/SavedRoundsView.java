/*
 * The contract a saved rounds screen fulfils for its presenter: it exposes streams of item clicks
 * and refresh requests plus string resources, and displays rounds, a played holes count and
 * messages.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import app.resources.StringProvider;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SavedRoundsView extends BaseView {
   StringProvider getSystemResources();

   Observable<SavedRoundViewModel> observeItemClicks();

   Observable<Object> onRefreshRequested();

   void showMessage(String message);

   void showPlayedHolesCount(Integer playedHolesCount);

   void showSavedRounds(List<SavedRoundViewModel> rounds, String subtitle);
}
