/*
 * Error handler that logs a failed hole update through Timber at error level.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import timber.log.Timber

private object HoleUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Error while updating hole")
    }
}
