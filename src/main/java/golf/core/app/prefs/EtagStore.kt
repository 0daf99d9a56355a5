package golf.core.app.prefs

import app.cache.store.PreferenceHolder
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The ETag of each downloaded course's shootings (prefs file "course_etags"), sent back with the
 * next download so that an unchanged course is not downloaded again.
 */
object EtagStore {
    private val rx: RxSharedPreferences by lazy { RxSharedPreferences.create(PreferenceHolder.instance.openPrefs("course_etags")) }

    @JvmStatic
    fun etag(courseUuid: String): Preference<String> = rx.getString(courseUuid)
}
