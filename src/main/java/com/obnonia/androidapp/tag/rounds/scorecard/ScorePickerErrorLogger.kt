/*
 * Error handler that logs a failed score picker save through Timber at error level.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import timber.log.Timber

private object ScorePickerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Score picker failed to save")
    }
}
