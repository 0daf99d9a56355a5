/*
 * Error handler that logs a failed penalties picker save through Timber at error level.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import timber.log.Timber

private object PenaltiesPickerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Penalties picker failed to save")
    }
}
