/*
 * Plants a Timber DebugTree on receiving the ENABLE_LOGCAT broadcast action, so Timber output
 * starts reaching logcat; any other action is ignored.
 */
package com.welratix.shared.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class DebugReceiver extends BroadcastReceiver {

    private static boolean debugTreePlanted;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "com.welratix.intent.action.ENABLE_LOGCAT")) {
            // The static flag, checked and set under the class lock, keeps repeated broadcasts
            // from planting a second tree, which would print every line twice.
            synchronized (DebugReceiver.class) {
                if (!debugTreePlanted) {
                    timber.log.Timber.plant(new timber.log.Timber.DebugTree());
                    debugTreePlanted = true;
                }
            }
        }
    }
}
