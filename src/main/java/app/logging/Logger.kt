/*
 * Forwards an error and its message to Timber for logging.
 */
package app.logging

import timber.log.Timber

object Logger {
    fun e(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }
}
