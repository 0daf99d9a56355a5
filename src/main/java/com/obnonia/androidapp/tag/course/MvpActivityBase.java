/*
 * Base activity that pairs a presenter activity with a lazily created Hilt component and injects
 * its members once. The constructor registers a context-available listener that calls
 * injectMembers, so injection happens while the activity is being created. generatedComponent
 * builds the component manager on first use. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package com.obnonia.androidapp.tag.course;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welratix.shared.core.BasePresenter;
import com.welratix.shared.core.BaseView;
import com.welratix.shared.core.PresenterActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MvpActivityBase<P extends BasePresenter<V>, V extends BaseView> extends PresenterActivity<P, V> implements GeneratedComponentManager {

	/**
	 * Created at most once under componentLock; volatile makes the unlocked first check see a
	 * fully built manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentLock = new Object();

	/**
	 * Stops a second injection if injectMembers runs again.
	 */
	private boolean injected = false;

	MvpActivityBase(int layoutRes) {
		super(layoutRes);
		this.registerCreateListener();
	}

	private void registerCreateListener() {
		this.addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				MvpActivityBase.this.injectMembers();
			}
		});
	}

	public final ActivityComponentManager getComponentManager() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}
		return this.componentManager;
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Injects through the component cast to CourseActivityInjector, passing this activity as a
	 * CourseActivity.
	 */
	protected void injectMembers() {
		if (!injected) {
			injected = true;
			((CourseActivityInjector) this.generatedComponent()).inject(UnsafeCasts.<CourseActivity>unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return this.getComponentManager().generatedComponent();
	}
}
