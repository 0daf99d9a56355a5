/*
 * Base activity that connects Hilt injection to the shared PresenterActivity. The constructor
 * registers a context-available listener that injects once. The injection goes through a lazily
 * built ActivityComponentManager, with the generated component cast to MainActivityInjector and
 * this activity to MainActivity. The default ViewModel factory is wrapped with Hilt's activity
 * factory.
 */
package com.obnonia.androidapp.tag;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welratix.shared.core.BasePresenter;
import com.welratix.shared.core.BaseView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PresenterActivity<P extends BasePresenter<V>, V extends BaseView> extends com.welratix.shared.core.PresenterActivity<P, V> implements GeneratedComponentManager {
    /**
     * Lock for the one-time creation in getComponentManager.
     */
    private final Object componentLock = new Object();
    /**
     * volatile lets the unlocked first null check see a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Set before injecting, so a second context callback does not inject again.
     */
    private boolean injected = false;

    PresenterActivity(int layoutId) {
        super(layoutId);
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * unsafeCast does no type check, so this instance must really be a MainActivity for
     * injectActivity to receive it.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) this.generatedComponent()).injectActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass factory it is given.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first access if needed.
        return this.getComponentManager().generatedComponent();
    }
}
