package com.obnonia.androidapp.tag.watch.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;
import com.welratix.shared.core.DialogActivity;

/**
 * Watch settings, opened from the watch tab of MainActivity once a watch is paired. The toolbar
 * logo carries the "logo" shared-element transition that MainActivity starts it with.
 */
public final class WatchSettingsActivity extends DialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
