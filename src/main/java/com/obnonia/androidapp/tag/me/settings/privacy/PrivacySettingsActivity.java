/*
 * Hosts the privacy settings screens in its layout, using the layout's toolbar as the action bar
 * with the default title hidden.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;
import com.welratix.shared.core.DialogActivity;

public final class PrivacySettingsActivity extends DialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings_privacy);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, so the title is hidden only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }
}
