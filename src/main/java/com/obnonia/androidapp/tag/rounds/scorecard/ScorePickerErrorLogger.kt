package com.obnonia.androidapp.tag.rounds.scorecard

import n.a.a

/**
 * Error handler for failed score picker saves, used as a (Throwable) -> Unit.
 */
private object ScorePickerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a.e(throwable, "Score picker failed to save")
    }
}
