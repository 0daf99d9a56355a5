package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.utils.ToggleState;
import com.welratix.shared.core.BaseView;


/**
 * Screen contract for round stats: click and toggle streams go out to the presenter, and show
 * calls come back in.
 */
public interface RoundStatsView extends BaseView {
    io.reactivex.Observable<Unit> statsClicks();

    io.reactivex.Observable<Unit> closeClicks();

    io.reactivex.Observable<Object> shareClicks();

    io.reactivex.Observable<Object> deleteClicks();

    io.reactivex.Observable<ToggleState> toggleChanges();

    void showContent();

    void showEmptyState();

    void showTitle(String title);

    /**
     * totalScore is supplied by the caller, not derived by the view.
     */
    void showRound(CompleteRound round, int totalScore);

    void showRoundSummary(RoundSummary summary);

    void setToggleState(ToggleState state);

    void close();
}
