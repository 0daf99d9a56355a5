/*
 * Base fragment that adds Hilt member injection to a layout-backed presenter fragment. On either
 * onAttach overload it wraps the host context in a Hilt context wrapper. It then injects members
 * once, through the component taken from a lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so lookups made from this fragment go
 * through the same wrapper. The injected flag and the cached wrapper last for the fragment's
 * lifetime, so a later attach reuses them instead of rebuilding.
 */
package com.welratix.golf.ui.onboarding;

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

public abstract class HiltBaseFragment<P extends BasePresenter<V>, V extends BaseView> extends LayoutPresenterFragment<P, V> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes the fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after the first attach, so members are not injected again when the fragment is
     * attached a second time.
     */
    private boolean injected = false;

    HiltBaseFragment(int i) {
        super(i);
    }

    // Lazily wraps the host context so that Hilt can resolve the fragment component.
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext() calls back into this
            // method and would recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflates on a wrapped context so that views created by this fragment see a Hilt wrapper,
        // just as getContext() does.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void inject() {
        // The generatedComponent() call builds the component manager on first use; the casts
        // expect a LandingFragmentComponent and a LandingFragment instance.
        if (!this.injected) {
            this.injected = true;
            ((LandingFragmentComponent) generatedComponent()).inject((LandingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach; otherwise the activity found inside the
        // cached wrapper must be the one now attaching, or this throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null and null is returned; once a wrapper is cached it
        // is returned even if the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
