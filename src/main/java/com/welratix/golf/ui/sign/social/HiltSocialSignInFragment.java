/*
 * Hilt base fragment that supplies the dependency component and a component-aware context for
 * SocialSignInFragment. Each attach does two steps: it builds the context wrapper from the host
 * context, then injects the fragment once through the SocialSignInFragmentComponent returned by
 * generatedComponent(). getContext and onGetLayoutInflater hand out wrapped contexts, so inflated
 * views receive the wrapper. The component manager is created lazily under a lock and then cached.
 */
package com.welratix.golf.ui.sign.social;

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

public abstract class HiltSocialSignInFragment<P extends BasePresenter<V>, V extends BaseView>
        extends LayoutPresenterFragment<P, V> implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked lazy creation in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private ContextWrapper contextWrapper;
    private boolean injected;

    /**
     * Creates the wrapper only once and keeps it on later calls; onAttach(Activity) relies on this
     * to detect reattachment to a different activity.
     */
    private void inject() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
        }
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

    /**
     * The injected flag limits injection to one time even though both onAttach overloads call
     * this. The unchecked cast assumes the concrete instance is a SocialSignInFragment.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            SocialSignInFragment fragment = (SocialSignInFragment) UnsafeCasts.unsafeCast(this);
            ((SocialSignInFragmentComponent) this.generatedComponent())
                    .inject(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater
                .from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
        return layoutInflater;
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no wrapper has been created yet.
        // Once a wrapper exists, it is returned even if super.getContext() later becomes null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        inject();
        return contextWrapper;
    }

    HiltSocialSignInFragment(int layoutResId) {
        super(layoutResId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = contextWrapper;
        // A first attach, with no wrapper yet, passes. A later attach must use the same activity
        // the existing wrapper was built from, or checkState throws.
        boolean sameActivity = (currentWrapper == null)
                || (FragmentComponentManager.findActivity(currentWrapper) == activity);
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        inject();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        injectIfNeeded();
    }
}
