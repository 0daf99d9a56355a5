package com.obnonia.androidapp.tag.rounds.scorecard

import n.a.a

/**
 * Error handler for failed hole updates, used as a (Throwable) -> Unit.
 */
private object HoleUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a.e(throwable, "Error while updating hole")
    }
}
