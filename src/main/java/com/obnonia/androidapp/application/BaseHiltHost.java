package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Combines the listed interfaces into one GeneratedComponent type.
 */
public abstract class BaseHiltHost implements f.a.b.c.b,
        dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.b.d_2,
        GeneratedComponent {}
