/*
 * Abstract view-model-scoped component type with the entry point used by view-model factories.
 */
package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseTagHost implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {}
