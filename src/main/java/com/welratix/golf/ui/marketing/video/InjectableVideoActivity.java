/*
 * Base activity that adds Hilt member injection to a presenter activity. The constructor registers
 * a context-available listener, so inject() runs as soon as the activity has a context. inject()
 * gets the component lazily through getComponentManager(), casts it to VideoPopupInjector and
 * passes this activity as a VideoPopupActivity, which lets the component fill fields such as
 * presenterFactory. The default ViewModel factory is also routed through the same Hilt machinery.
 */
package com.welratix.golf.ui.marketing.video;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welratix.shared.core.BasePresenter;
import com.welratix.shared.core.BaseView;
import com.welratix.shared.core.PresenterActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableVideoActivity<P extends BasePresenter<V>, V extends BaseView> extends PresenterActivity<P, V> implements GeneratedComponentManager {

    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Stays true after the first injection, so later context callbacks do nothing.
     */
    private boolean injected = false;

    InjectableVideoActivity(int layoutId) {
        super(layoutId);
        // Registering in the constructor means subclasses never have to call inject() themselves.
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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

    // Created lazily, at most once per activity
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists. The
        // inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Allows subclasses to override the default implementation to provide custom behavior when creating the
    // component manager.
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's members once its context is available
    protected void inject() {
        if (!injected) {
            // The flag is set before the inject call, so a re-entrant call during injection does
            // not inject twice.
            injected = true;
            ((VideoPopupInjector) generatedComponent()).inject((VideoPopupActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt wraps the framework's default factory and passes defaultFactory in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

}
