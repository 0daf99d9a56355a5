/*
 * A WorkManager background job built on CoroutineWorker, so doWork runs as a suspend function.
 */
package com.welratix.golf.data.debug.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cache.store2.StoreHolder

class UploadWorkerV2(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    init {
        // Runs once per worker instance, when the worker is constructed and before doWork is
        // called.
        StoreHolder.INSTANCE.getInstance()
    }

    override suspend fun doWork(): Result {
        // The upload step always fails with a NullPointerException in this build
        val ret: Boolean = throw NullPointerException()
        val count = runAttemptCount
        return if (ret) Result.success() else if (ret == (count < 256)) Result.retry() else Result.failure()
    }
}
