package com.obnonia.androidapp.tag.account;

import android.content.Context;

import androidx.lifecycle.k0;

import com.welratix.shared.core.DialogActivity;

public abstract class BaseAccountActivity extends DialogActivity
	implements f.a.c.b {

	private volatile dagger.hilt.android.internal.managers.a componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	/**
	 * Registers the injection listener at construction, so inject() runs on its callback rather
	 * than being called by subclasses.
	 */
	BaseAccountActivity() {
		registerInjectionListener();
	}

	private void registerInjectionListener() {
		z3(new androidx.activity.d.b() {
			@Override
			public void a(Context context) {
				BaseAccountActivity.this.inject();
			}
		});
	}

	public final dagger.hilt.android.internal.managers.a getComponentManager() {
		if (componentManager == null) {
			// Double-checked locking: the volatile field ensures only one manager is created and
			// that other threads see it once it is set.
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	protected dagger.hilt.android.internal.managers.a createComponentManager() {
		return new dagger.hilt.android.internal.managers.a(this);
	}


	protected void inject() {
		// The flag makes repeated callbacks inject only once.
		if (!injected) {
			injected = true;
			((AccountActivityInjector) w0()).inject((AccountActivity) f.a.c.d_2.a(this));

		}
	}

	@Override
	public k0.b Q3() {
		return f.a.b.d.c.a.a(this, super.Q3());
	}

	@Override
	public final Object w0() {
		return getComponentManager().w0();
	}
}
