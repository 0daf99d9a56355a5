/*
 * Gives the account activity Hilt field injection. A listener registered at construction fires
 * once a context exists, lazily builds the activity component under a lock, and asks it to inject
 * the activity. View models are also created through Hilt's factory.
 */
package com.obnonia.androidapp.tag.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welratix.shared.core.DialogActivity;

public abstract class BaseAccountActivity extends DialogActivity
	implements dagger.hilt.internal.GeneratedComponentManager {

	/**
	 * Volatile so that the double-checked read in getComponentManager sees a fully built manager
	 * when another thread created it.
	 */
	private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Guards inject, so repeated context-available callbacks inject only once.
	 */
	private boolean injected = false;

	BaseAccountActivity() {
		registerInjectionListener();
	}

	private void registerInjectionListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				BaseAccountActivity.this.inject();
			}
		});
	}

	public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}


	protected void inject() {
		if (!injected) {
			// Set before injecting, so a reentrant call cannot inject a second time.
			injected = true;
			((AccountActivityInjector) generatedComponent()).inject((AccountActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so that Hilt can supply injected view models and fall back to
		// it for the rest.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
