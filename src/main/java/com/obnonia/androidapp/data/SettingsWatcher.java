/*
 * Keeps the distance units in step with user preferences while the app is in the foreground. Once
 * register attaches it to the process lifecycle, each start subscribes to the preferences stream,
 * which is read on the io scheduler and handled on the main thread. Each stop disposes that
 * subscription.
 */
package com.obnonia.androidapp.data;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.data.preferences.PreferencesRepositoryHolder;
import user.preferences.GetPreferences;
import user.preferences.UserPreferences;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.rxkotlin.SubscribersKt;

public final class SettingsWatcher implements LifecycleObserver {
    public static final SettingsWatcher INSTANCE = new SettingsWatcher();
    private static Disposable subscription;
    private static final GetPreferences preferenceStore =
            new GetPreferences(PreferencesRepositoryHolder.INSTANCE.getRepository());

    private SettingsWatcher() {}

    public final void register() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        // Null when no subscription is active, such as a stop without a start before it.
        Disposable disposables = subscription;
        if (disposables != null) {
            disposables.dispose();
        }
        subscription = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        Flowable<UserPreferences> prefs =
                preferenceStore
                        .invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Replaces the field without disposing an earlier subscription, relying on starts and
        // stops alternating. Completion does nothing.
        subscription = SubscribersKt.subscribeBy(prefs, ErrorIgnorer.instance, () -> kotlin.Unit.INSTANCE, PreferenceApplier.instance);
    }
}
