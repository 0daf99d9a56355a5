package app.cache.store

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's shared-preferences files by name and remembers each one it opened, so that
 * signing out can clear them all.
 */
class PreferenceRecorder(private val context: Context) {

    private val opened = mutableSetOf<String>()

    @JvmOverloads
    fun openPrefs(name: String, mode: Int = Context.MODE_PRIVATE): SharedPreferences {
        synchronized(opened) { opened.add(name) }
        return context.getSharedPreferences(name, mode)
    }

    fun clear() {
        val names = synchronized(opened) { opened.toList() }
        names.forEach { context.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit() }
    }
}
