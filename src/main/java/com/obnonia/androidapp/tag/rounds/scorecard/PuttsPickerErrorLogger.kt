/*
 * Error handler that logs a failed putts picker save through Timber at error level.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import timber.log.Timber

private object PuttsPickerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Putts picker failed to save")
    }
}
