package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import com.welratix.shared.core.BasePresenter;

import i.f0.d.l_2;

/**
 * Base presenter for the round stats screen, driving a RoundStatsView.
 */
public abstract class RoundStatsViewModel extends BasePresenter<RoundStatsView> {
    public RoundStatsViewModel(RoundStatsView view) {
        super(view);
        l_2.f(view, "view");
    }

}
