/*
 * Supplies the RxSharedPreferences behind MarketingRepositoryImpl's lazy store: invoke opens the
 * file named by getPrefsName through PreferenceRecorder and wraps it. The Lazy runs it once, so
 * the file opens on first use.
 */
package app.marketing;

import app.cache.store.PreferenceRecorder;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferencesInitializer extends Lambda<RxSharedPreferences> implements Function0<RxSharedPreferences> {
    final PreferenceRecorder sharedPreferencesManager;

    PreferencesInitializer(PreferenceRecorder sharedPreferencesManager) {
        // super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public final RxSharedPreferences invoke() {
        return RxSharedPreferences.create(this.sharedPreferencesManager.openPrefs(MarketingVideos.getPrefsName()));
    }
}
