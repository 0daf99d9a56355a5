/*
 * Wraps the fragment's context and layout inflater through Hilt's FragmentComponentManager, builds
 * a component manager lazily, and on attach asks that component to inject the concrete
 * CompanionSignInFragment. Both onAttach overloads follow the same order: call super, make sure
 * the wrapper exists, then inject. Once the fragment is attached, getContext returns the wrapper
 * instead of the host context. The wrapper and the injected flag are per-instance state, set on
 * the first attach and reused after that.
 */
package com.welratix.golf.ui.sign.companion;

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

public abstract class CompanionSignInBaseFragment<P extends BasePresenter<V>, V extends BaseView> extends LayoutPresenterFragment<P, V> implements GeneratedComponentManager {
   /**
    * Volatile, so the unsynchronized first null check in getComponentManager sees a manager that
    * another thread has fully built.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Final monitor shared by all threads, so at most one thread creates the manager.
    */
   private final Object componentLock;
   private ContextWrapper contextWrapper;
   private boolean injected;

   /**
    * Package-private, so only classes in this package can extend it; the layout id goes to
    * LayoutPresenterFragment.
    */
   CompanionSignInBaseFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * Builds the wrapper once from the host context. It must run after super.onAttach, when
    * super.getContext() is no longer null.
    */
   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with this inflater receive the component-aware context instead of the plain
      // one.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   // Lazily creates the component manager using double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Injects this fragment only once per instance.
   protected void injectIfNeeded() {
      // The component must implement CompanionSignInInjector, and this instance must really be a
      // CompanionSignInFragment, or injection fails.
      if (!this.injected) {
         // The flag is set before injecting, so a second call made during injection returns at
         // once.
         this.injected = true;
         ((CompanionSignInInjector) this.generatedComponent()).injectFragment((CompanionSignInFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // A first attach, with no wrapper yet, always passes; a later attach to a different activity
      // fails this state check.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before the first attach this returns null, like a detached fragment; once a wrapper exists
      // it is always returned.
      if (super.getContext() == null && this.contextWrapper == null) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }
}
