package com.obnonia.androidapp.data;

import androidx.lifecycle.b0;
import androidx.lifecycle.c0;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r;

import app.data.preferences.PreferencesRepositoryHolder;
import user.preferences.GetPreferences;
import user.preferences.UserPreferences;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import g.a.j0.i_2;

/**
 * A single lifecycle observer that listens to preferences only while the app is started.
 */
public final class SettingsWatcher implements r {
    public static final SettingsWatcher INSTANCE = new SettingsWatcher();
    private static Disposable subscription;
    private static final GetPreferences preferenceStore =
            new GetPreferences(PreferencesRepositoryHolder.INSTANCE.getRepository());

    private SettingsWatcher() {}

    public final void register() {
        c0.h().D().a(this);
    }

    @b0(k_2.b.ON_STOP)
    public final void onBackground() {
        Disposable disposables = subscription;
        if (disposables != null) {
            disposables.f();
        }
        // Cleared so the next start builds a new subscription.
        subscription = null;
    }

    @b0(k_2.b.ON_START)
    public final void onForeground() {
        Flowable<UserPreferences> prefs =
                preferenceStore
                        .invoke()
                        .n0(io.reactivex.schedulers.Schedulers.io())
                        .T(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Errors go to ErrorIgnorer, so a failed stream stays silent until the next start.
        subscription = i_2.j(prefs, ErrorIgnorer.instance, null, PreferenceApplier.instance, 2, null);
    }
}
