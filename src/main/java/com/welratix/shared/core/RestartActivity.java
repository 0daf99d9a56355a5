/*
 * Restarts the app: restartApp starts this activity in a new task and then ends the current
 * process, and onCreate relaunches the package's launcher activity with the old task cleared, then
 * ends its own process too.
 */
package com.welratix.shared.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class RestartActivity extends Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void restartApp(Context context) {
            Intent intent = new Intent(context, RestartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
            // exit runs right after startActivity, so this activity comes up in a new process
            // rather than the one being shut down.
            Runtime.getRuntime().exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PackageManager packageManager = getPackageManager();
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before the
        // launcher activity starts.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntentForPackage);
        overridePendingTransition(0, 0);
        finish();
        Runtime.getRuntime().exit(0);
    }
}
