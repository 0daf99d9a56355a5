package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Root component type: it provides the repository and injects the application.
 */
public abstract class ComponentHost implements AppComponentProvider,
        ApplicationInjector,
        dagger.hilt.android.internal.managers.b.b_2,
        dagger.hilt.android.internal.managers.g_2.a,
        GeneratedComponent {}
