/*
 * Abstract application-level component type combining the repository getter and application inject
 * method with builders for retained and service components.
 */
package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentHost implements AppComponentProvider,
        ApplicationInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {}
