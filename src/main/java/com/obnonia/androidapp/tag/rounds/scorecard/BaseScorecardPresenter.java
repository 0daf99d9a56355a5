/*
 * Abstract base tying scorecard presenters to a ScoreCardView; adds nothing beyond BasePresenter's
 * constructor.
 */
package com.obnonia.androidapp.tag.rounds.scorecard;

import com.welratix.shared.core.BasePresenter;

public abstract class BaseScorecardPresenter extends BasePresenter<ScoreCardView> {
    public BaseScorecardPresenter(ScoreCardView view) {
        super(view);
    }
}
