/*
 * Defines the contract between the round stats screen and its presenter. User actions are exposed
 * as RxJava Observables: the handicap toggle, recap, tooltip, delete and share. The presenter
 * drives the view by rendering a summary, a toggle state or the tooltip, starting a share, or
 * closing.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.utils.ToggleState;
import com.welratix.shared.core.BaseView;


public interface RoundStatsView extends BaseView {
    io.reactivex.Observable<ToggleState> handicapCalculationChanges();

    io.reactivex.Observable<Unit> roundRecapClicks();

    io.reactivex.Observable<Unit> tooltipButtonClicks();

    io.reactivex.Observable<Object> deleteRequests();

    io.reactivex.Observable<Object> shareRequests();

    void showRound(RoundSummary round);

    void showHandicapState(ToggleState state);

    void showSharingTooltip();

    void hideSharingTooltip();

    void shareRound(CompleteRound round, int holeCount);

    void openRoundShare(String uuid);

    void close();
}
