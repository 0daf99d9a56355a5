/*
 * Empty view contract; the privacy menu needs nothing beyond BaseView.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import com.welratix.shared.core.BaseView;

public interface PrivacySettingsView extends BaseView {
}
