/*
 * Defers handling of a push notification to WorkManager: the companion puts the notification type
 * into the work input data and enqueues a one-time request, and when the worker later runs, it
 * reads that type back and passes it to the sync helper.
 */
package com.obnonia.androidapp.pushnotif

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import sync.SyncHelper
import timber.log.Timber

class PushNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val syncHelper: SyncHelper,
) :
    CoroutineWorker(context, workerParams) {

    companion object {
        fun enqueueNotificationWork(context: Context, notificationType: Int) {
            Timber.i("Push Notification Received: $notificationType")

            val workManager = WorkManager.getInstance(context)
            // The key must match the one doWork reads, or the worker only ever sees the -1
            // default.
            val data = Data.Builder()
                .putInt("key:notification_type", notificationType)
                .build()

            val takeImageForSnapWorkRequest =
                OneTimeWorkRequestBuilder<PushNotificationWorker>()
                    .setInputData(data)
                    .build()
            workManager.enqueue(takeImageForSnapWorkRequest)
        }
    }

    override suspend fun doWork(): Result {
        // If the input holds no type, -1 is passed on to sync.
        val notificationType: Int = inputData.getInt("key:notification_type", -1)
        syncHelper.sync(notificationType)
        // Success is returned once sync returns; an exception thrown by sync is not caught here.
        return Result.success()
    }
}
