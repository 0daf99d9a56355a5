/*
 * Background worker that turns a numeric sync tag into a dispatch. Companion.showNotification
 * packs the tag into an intent and enqueues it, and onHandleWork later reads it back on a worker
 * thread and hands it to SyncTypeDispatcher.
 */
package com.obnonia.androidapp.pushnotif;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.obnonia.androidapp.sync.SyncTypeDispatcher;

public final class PushNotificationService extends JobIntentService {
    public static final PushNotificationService.Companion companion = new PushNotificationService.Companion();

    @Override
    protected void onHandleWork(Intent intent) {
        // -1 is passed on when the intent lacks the extra.
        int tag = intent.getIntExtra("t", -1);
        SyncTypeDispatcher.INSTANCE.dispatch(tag);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void showNotification(Context context, int tag) {
            timber.log.Timber.d("Push Notification Received: " + tag);
            Intent data = new Intent();
            data.putExtra("t", tag);
            // JobIntentService expects one fixed job id per service class, so every tag is
            // enqueued under 1000.
            JobIntentService.enqueueWork(context, PushNotificationService.class, 1000, data);
        }
    }

}
