/*
 * Restarts the app in two steps: restart() starts RestartActivity in a new task and then calls
 * ProcessKiller.instance.kill(). When RestartActivity is created, it launches the package's launch
 * intent in a cleared task, turns off the transition animation, finishes itself and calls kill()
 * again.
 */
package com.welratix.golf.common.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import process.ProcessKiller

@SuppressLint("Registered")
class RestartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the package has no launch intent, and CLEAR_TASK with NEW_TASK removes
        // the existing task so the launch activity starts fresh.
        packageManager.getLaunchIntentForPackage(packageName)!!.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
        }
        // disable these transitions.
        overridePendingTransition(0, 0)
        finish()
        ProcessKiller.instance.kill()
    }

    companion object {
        fun restart(context: Context) {
            Intent(context, RestartActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
            (context as? Activity)?.run {
                overridePendingTransition(0, 0)
            }
            ProcessKiller.instance.kill()
        }
    }
}
