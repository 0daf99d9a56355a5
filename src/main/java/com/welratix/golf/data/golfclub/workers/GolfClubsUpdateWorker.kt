/*
 * Keeps golf clubs synced in the background by running the repository's syncGolfClubs about once a
 * week. doWork gives up after five attempts, succeeds when the sync returns true, and otherwise
 * asks for a retry. The companion builds a periodic request with network and battery constraints
 * and hourly exponential backoff, and enqueueUniqueWork registers it under a fixed name.
 */
package com.welratix.golf.data.golfclub.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import qi.GolfClubsAndCoursesRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GolfClubsUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // A count of 5 means five runs already ended in retry. For periodic work, returning
        // failure still schedules the next period, and that period starts again at count 0.
        if (runAttemptCount >= 5) {
            Timber.i("GolfClubsUpdateWorker failed because it reached max attempts")
            return@withContext Result.failure()
        }

        val isSuccess = golfClubsAndCoursesRepository.syncGolfClubs()
        if (isSuccess) {
            Timber.i("GolfClubsUpdateWorker succeed")
            Result.success()
        } else {
            Timber.i("GolfClubsUpdateWorker failed. Retry later.")
            Result.retry()
        }
    }

    companion object {

        /**
         * With a flex of 1 day, each run can happen anywhere in the last day of its 7-day
         * interval, that is, between day 6 and day 7.
         */
        private fun buildPeriodicWorkRequest(): PeriodicWorkRequest = PeriodicWorkRequestBuilder<GolfClubsUpdateWorker>(
            repeatInterval = 7,
            repeatIntervalTimeUnit = TimeUnit.DAYS,
            flexTimeInterval = 1,
            flexTimeIntervalUnit = TimeUnit.DAYS
        ).setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.HOURS
        ).setConstraints(
            buildConstraints()
        ).build()

        private fun buildConstraints() = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun enqueueUniqueWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "WeeklyGolfClubsUpdateWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                buildPeriodicWorkRequest()
            )
        }
    }
}
