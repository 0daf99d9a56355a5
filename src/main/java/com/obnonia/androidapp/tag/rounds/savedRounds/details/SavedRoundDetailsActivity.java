/*
 * Hosts the saved-round detail screen in a dialog-style activity. onCreate inflates the layout and
 * installs its toolbar as the action bar with no up arrow. The round id is parsed from the launch
 * intent only on the first getRoundUuid call, then cached by the lazy holder.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;
import com.welratix.shared.core.DialogActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SavedRoundDetailsActivity extends DialogActivity {
    /**
     * The value is computed on first access, so a missing extras bundle or a missing or null
     * roundUuid surfaces as an exception at that call, not when the activity is created.
     */
    private final Lazy<String> roundUuid = LazyKt.lazy(new RoundUuidLoader());

    public final String getRoundUuid() {
        return roundUuid.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_round_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up-arrow setting is applied only when a bar
        // exists.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);
    }

    // Lazily reads the round id from the launch intent's extras.
    private final class RoundUuidLoader extends Lambda<String> implements Function0<String> {
        RoundUuidLoader() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle extras = getIntent().getExtras();
            // Fails fast when the activity was started with no extras at all, before argument
            // parsing is attempted.
            Intrinsics.checkNotNull(extras);
            return SavedRoundDetailsActivityArgs.Companion.fromBundle(extras).getRoundUuid();
        }
    }
}
