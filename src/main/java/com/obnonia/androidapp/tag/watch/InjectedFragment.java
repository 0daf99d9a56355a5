/*
 * Base for presenter-backed fragments that take Hilt member injection. On attach it wraps the host
 * context in a FragmentComponentManager context wrapper and then injects once through the
 * generated component. The component manager is created lazily under double-checked locking.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views
 * resolve through this fragment's component.
 */
package com.obnonia.androidapp.tag.watch;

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

public abstract class InjectedFragment<P extends BasePresenter<V>, V extends BaseView>
        extends LayoutPresenterFragment<P, V>
        implements GeneratedComponentManager<Object> {
    /**
     * Built at most once, on the first attach or on a getContext call after attach; later calls
     * reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile so that a thread taking the unlocked path in getComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectOnce, so attaching the same instance again does not inject a second time.
     */
    private boolean injected = false;

    InjectedFragment(int layoutId) {
        super(layoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater sits on a wrapped context so that views inflated by this fragment resolve
        // the fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once, on the first attach.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting. The call below needs this instance to be a
            // VideoCarouselFragment and the generated component to implement
            // VideoFragmentComponent, or the casts throw.
            injected = true;
            ((VideoFragmentComponent) generatedComponent()).inject((VideoCarouselFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the wrapper built on the first
        // attach is tied to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Before attach and with no wrapper yet this returns null; otherwise callers always get
        // the wrapper rather than the raw context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
