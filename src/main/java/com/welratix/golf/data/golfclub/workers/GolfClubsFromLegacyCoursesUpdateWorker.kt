/*
 * Runs a one-time background job that asks the repository to migrate legacy courses, retrying
 * until the migration reports success or five attempts are used up. The companion builds the
 * request with network and battery constraints and exponential backoff, and enqueueWork registers
 * it as unique work. WorkManager then runs doWork, which moves onto the injected dispatcher before
 * calling the repository.
 */
package com.welratix.golf.data.golfclub.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import qi.GolfClubsAndCoursesRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GolfClubsFromLegacyCoursesUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // runAttemptCount starts at 0, so counts 0 through 4 run the migration, and the sixth
        // start (count 5) returns failure instead of retrying forever.
        if (runAttemptCount >= 5) {
            Timber.i("GolfClubsFromLegacyCoursesUpdateWorker failed because it reached max attempts")
            return@withContext Result.failure()
        }

        val isSuccess = golfClubsAndCoursesRepository.migrateLegacyCourses()
        if (isSuccess) {
            Timber.i("GolfClubsFromLegacyCoursesUpdateWorker succeed")
            Result.success()
        } else {
            Timber.i("GolfClubsFromLegacyCoursesUpdateWorker failed. Retry later.")
            // Retry lets WorkManager reschedule using the backoff set below, with the delay
            // doubling on each retry: about 10 s, then 20 s, then 40 s.
            Result.retry()
        }
    }

    companion object {

        private fun buildOneTimeWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<GolfClubsFromLegacyCoursesUpdateWorker>()
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10_000L,
                TimeUnit.MILLISECONDS
            )
            .build()

        /**
         * The job waits until the device has a network connection and the battery is not low.
         */
        private fun buildConstraints() = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun enqueueWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "OneTimeGolfClubsFromLegacyCoursesUpdateWorker",
                ExistingWorkPolicy.REPLACE,
                buildOneTimeWorkRequest()
            )
        }
    }
}
