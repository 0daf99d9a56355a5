/*
 * Abstract activity-retained component type that joins entry points for building activity
 * components and reaching the retained lifecycle.
 */
package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseHiltHost implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {}
