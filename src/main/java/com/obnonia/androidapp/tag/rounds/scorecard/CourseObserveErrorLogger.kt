package com.obnonia.androidapp.tag.rounds.scorecard

import n.a.a

/**
 * Error handler for course observation failures, used as a (Throwable) -> Unit.
 */
private object CourseObserveErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a.e(throwable, "Error while observing course")
    }
}
