package process

import android.os.Process

/**
 * Ends the app's own process, so that the next launch starts a fresh one.
 */
class ProcessKiller private constructor() {
    fun kill() {
        Process.killProcess(Process.myPid())
    }

    companion object {
        @JvmStatic
        val instance = ProcessKiller()
    }
}
