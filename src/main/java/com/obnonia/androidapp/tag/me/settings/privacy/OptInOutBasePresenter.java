package com.obnonia.androidapp.tag.me.settings.privacy;

import com.welratix.shared.core.BasePresenter;

/**
 * This class is the base class for {@link AnalyticsOptInPresenter} and {@link NewsletterOptInPresenter}.
 */
public abstract class OptInOutBasePresenter extends BasePresenter<OptInOutView> {
    /**
     * Passes the view straight to BasePresenter.
     */
    public OptInOutBasePresenter(OptInOutView view) {
        super(view);
    }
}
