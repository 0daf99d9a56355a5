/*
 * Error handler that logs a failure while observing a course through Timber at error level.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import timber.log.Timber

private object CourseObserveErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Error while observing course")
    }
}
