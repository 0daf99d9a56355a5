/*
 * Tells whether the code runs in the process named after the package, taken as the main process.
 */
package app.geo

import android.app.ActivityManager
import android.content.Context

object ProcessUtils {

  fun isMainProcess(context: Context): Boolean {
    val processId = android.os.Process.myPid()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningProcesses = activityManager.runningAppProcesses
    // No process list, or no entry for this pid, yields null, and the check then returns false.
    val currentProcessName = runningProcesses?.find { it.pid == processId }?.processName

    return currentProcessName == context.packageName
  }
}
