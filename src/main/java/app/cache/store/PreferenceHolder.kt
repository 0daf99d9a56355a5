package app.cache.store

import android.content.Context

/**
 * The app-wide PreferenceRecorder, set once by the Application's onCreate.
 */
class PreferenceHolder private constructor() {
    companion object {
        @JvmStatic
        lateinit var instance: PreferenceRecorder
            private set

        @JvmStatic
        fun init(context: Context) {
            instance = PreferenceRecorder(context.applicationContext)
        }
    }
}
