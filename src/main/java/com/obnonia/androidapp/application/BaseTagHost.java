package com.obnonia.androidapp.application;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Combines the listed interfaces into a single GeneratedComponent type.
 */
public abstract class BaseTagHost implements f.a.b.c.e_2,
        f.a.b.d.c.c_2.b,
        GeneratedComponent {}
