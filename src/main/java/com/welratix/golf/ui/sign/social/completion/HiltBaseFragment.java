/*
 * Base fragment that lets Hilt inject SocialSignInCompletionFragment. On attach it wraps the host
 * context, then injects once through the generated component taken from a lazily created
 * FragmentComponentManager. componentContext is built once and returned by getContext, and the
 * injected flag guards the injection shared by both onAttach overloads. Layout inflation goes
 * through a component-aware wrapper so inflated views can reach the fragment's component.
 */
package com.welratix.golf.ui.sign.social.completion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welratix.shared.core.LayoutDisposableFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends LayoutDisposableFragment implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean injected = false;

  HiltBaseFragment(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Returns the {@link FragmentComponentManager}, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field is read without the lock first, then checked
    // again inside componentLock, so racing threads store only one manager.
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a later onAttach call, from either overload, skips
      // injection.
      injected = true;
      ((SocialSignInCompletionFragmentInjector) generatedComponent()).injectFragment((SocialSignInCompletionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, it must wrap this same activity; reattaching to a different one fails
    // the check.
    Preconditions.checkState(
                    componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }


  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with no wrapper built yet; otherwise the wrapper is created
    // lazily and reused.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

}
