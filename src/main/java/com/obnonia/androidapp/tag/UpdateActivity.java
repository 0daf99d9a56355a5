/*
 * Dialog screen that asks the user to update the app, opened through the Companion UpdateLauncher.
 * The launcher passes a hard-update flag as an extra. When the flag is set, the screen reveals and
 * wires a close button and shows hard-update wording, and the launcher exits the process after
 * starting it. A soft update is offered only when the reminder was not checked recently, and it
 * marks the reminder as checked. The update button opens the store listing through a market URI.
 */
package com.obnonia.androidapp.tag;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.update.prefs.UpdateReminder;
import app.ids.ResourceIds;

import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;
import com.welratix.shared.core.DialogActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateActivity extends DialogActivity {
    /**
     * The constructor marker is unused and null is passed.
     */
    public static final UpdateLauncher Companion = new UpdateLauncher(null);

    private static final void openStore(UpdateActivity this$0, View _button) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // If no app handles the market URI, startActivity throws ActivityNotFoundException.
        this$0.startActivity(new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.parse("market://details?id=com.welratix.golf")));
    }

    private static final void closeUpdate(UpdateActivity this$0, View _button) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Closes only this screen.
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Defaults to false, so a launch without the extra takes the soft path and leaves the
        // close button as the layout defines it.
        if (getIntent().getBooleanExtra("key_hard_update", false)) {
            ImageButton update_close = (ImageButton) findViewById(ResourceIds.update_close);
            Intrinsics.checkNotNullExpressionValue(update_close, "update_close");
            // Only the hard form reveals and wires the close button here.
            ViewExtensionsKt.show(update_close);
            ((ImageButton) findViewById(ResourceIds.update_close)).setOnClickListener(view -> closeUpdate(this, view));
            ((TextView) findViewById(ResourceIds.update_description)).setText(R.string.update_hard_wording);
        }
        ((Button) findViewById(ResourceIds.update_button)).setOnClickListener(view -> openStore(this, view));
    }

    public static final class UpdateLauncher {
        private UpdateLauncher() {
        }

        public UpdateLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Any Context works, since the new-task flag is always added.
         */
        public final void start(Context context, boolean hardUpdate) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A soft update is offered at most once per reminder period; a hard update always shows and ends the app
            if (hardUpdate || !UpdateReminder.instance.wasCheckedRecently()) {
                // Only soft updates consume the reminder, so a hard update does not delay the next
                // soft prompt.
                if (!hardUpdate) {
                    UpdateReminder.instance.markChecked();
                }
                // Intent.FLAG_ACTIVITY_NEW_TASK lets any Context start the
                // activity, not only an Activity.
                context.startActivity(new Intent(context, UpdateActivity.class).putExtra("key_hard_update", hardUpdate).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Ends the process right after requesting the activity start.
                if (hardUpdate) {
                    Runtime.getRuntime().exit(0);
                }
            }
        }
    }
}
