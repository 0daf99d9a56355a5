/*
 * Lays out a presenter-backed fragment and connects it to a Hilt fragment component by hand. The
 * first attach builds a context wrapper around the host context, then asks the lazily created
 * component manager for the generated component and injects through it once. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so views and callers see the component-aware
 * context rather than the raw host.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welratix.shared.core.BasePresenter;
import com.welratix.shared.core.BaseView;
import com.welratix.shared.core.LayoutPresenterFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BottomBarBaseFragment<P extends BasePresenter<V>, V extends BaseView> extends LayoutPresenterFragment<P, V> implements GeneratedComponentManager {

    /**
     * Built on first attach from super.getContext() and then reused, so getContext keeps returning
     * the same wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked first null check in getComponentManager sees a manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before inject runs, so a second onAttach never injects again.
     */
    private boolean injected = false;


    BottomBarBaseFragment(int layoutRes) {
        super(layoutRes);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment through its generated component the first time it is attached.
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // The generated component must implement BottomBarInjector, or this cast throws
            // ClassCastException.
            BottomBarInjector injector = ((BottomBarInjector) this.generatedComponent());
            injector.inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different one fails the check.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Before any attach there is neither a base context nor a wrapper, so null is returned
        // instead of a wrapper around null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
