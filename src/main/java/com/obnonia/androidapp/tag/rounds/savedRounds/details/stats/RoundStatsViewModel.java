/*
 * Abstract presenter base for the round stats screen, holding a required non-null RoundStatsView
 * through BasePresenter.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class RoundStatsViewModel extends BasePresenter<RoundStatsView> {
    public RoundStatsViewModel(RoundStatsView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

}
