package app.marketing;

import app.cache.store.PreferenceRecorder;

import e.b.a.a.RxSharedPreferences;

import i.f0.c.Function0;
import i.f0.d.Lambda;

final class PreferencesInitializer extends Lambda<RxSharedPreferences> implements Function0<RxSharedPreferences> {
    final PreferenceRecorder sharedPreferencesManager;

    PreferencesInitializer(PreferenceRecorder sharedPreferencesManager) {
        super(0);
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public final RxSharedPreferences invoke() {
        // The trailing 0, 2, null follow the language's default-argument convention: mask 2
        // selects the default for the second parameter, so the 0 passed there is not used.
        return RxSharedPreferences.create(this.sharedPreferencesManager.openPrefs(MarketingVideos.getPrefsName()));
    }
}
