package com.welratix.golf.data.debug.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import timber.log.Timber;

import java.io.File;
import java.net.URI;

/**
 * Worker checking that the batch file given as input still exists on the file system.
 * Fails when the file is missing; on errors it retries until the attempt limit is reached.
 */
public final class UploadWorker extends Worker {
    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Parsing runs outside the try, so only the file check below can lead to a retry.
        URI batchFileUri = URI.create(getInputData().getString("arg-batch-file-url"));

        try {
            // File(URI) rejects a non-file or relative URI with an exception, which goes to the
            // retry branch.
            if (!new File(batchFileUri).exists()) {
                return Result.failure();
            }
            return Result.success();
        } catch (Throwable e) {
            // The attempt count starts at 0, so up to 256 retries happen before the final failure.
            if (getRunAttemptCount() < 256) {
                return Result.retry();
            } else {
                Timber.e(e, "Deleting legacy batch file " + batchFileUri + " definitively failed");
                return Result.failure();
            }
        }
    }
}
