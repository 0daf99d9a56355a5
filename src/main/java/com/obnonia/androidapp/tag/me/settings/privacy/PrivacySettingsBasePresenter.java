package com.obnonia.androidapp.tag.me.settings.privacy;

import com.welratix.shared.core.BasePresenter;

/**
 * This class is the base class for {@link PrivacyPresenter}.
 */
public abstract class PrivacySettingsBasePresenter extends BasePresenter<PrivacySettingsView> {
    /**
     * Passes the view straight to BasePresenter.
     */
    public PrivacySettingsBasePresenter(PrivacySettingsView view) {
        super(view);
    }
}
