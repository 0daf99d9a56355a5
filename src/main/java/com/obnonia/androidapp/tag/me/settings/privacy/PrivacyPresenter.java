/*
 * Presenter for the privacy settings view; all its behaviour comes from the base class, and start
 * does nothing.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

public final class PrivacyPresenter extends PrivacySettingsBasePresenter {

    public PrivacyPresenter(PrivacySettingsView privacySettingsView) {
        super(privacySettingsView);
    }

    @Override
    public void start() {
    }

}
