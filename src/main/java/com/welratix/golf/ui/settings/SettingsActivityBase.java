/*
 * Lets Hilt inject SettingsActivity through this base class. The constructor registers a listener
 * that injects as soon as a context is available. The component manager is built lazily on first
 * use, and the default view model factory is wrapped so view models are supplied by Hilt.
 */
package com.welratix.golf.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.welratix.shared.core.DialogActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SettingsActivity: injects it once its context is available and hands its view
 * models (SettingsViewModel) the Hilt view model factory.
 */
public abstract class SettingsActivityBase extends DialogActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    SettingsActivityBase() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking. The volatile field lets this unlocked check skip the
        // lock once the manager exists. The second check under the lock keeps two threads from
        // building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag is set before injecting, so inject runs at most once even if it is called
        // again.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).inject(UnsafeCasts.<SettingsActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
