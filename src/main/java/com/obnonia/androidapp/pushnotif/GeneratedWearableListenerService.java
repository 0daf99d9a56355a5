/*
 * Base service that lazily builds a per-service dependency component and injects the concrete
 * GolfWearableListenerService from it when the service is created. getComponentManager creates the
 * manager once, generatedComponent reads the component from it, and inject casts that component to
 * WatchServiceInjector to fill the service's fields.
 */
package com.obnonia.androidapp.pushnotif;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class GeneratedWearableListenerService extends WearableListenerService implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GeneratedWearableListenerService() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields such as watchRepository are set before
        // any later message callback uses them.
        inject();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // The flag turns repeated calls into no-ops after the first injection.
        if (!this.injected) {
            this.injected = true;
            ((WatchServiceInjector) generatedComponent()).inject((GolfWearableListenerService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
