/*
 * Abstract service-scoped component type adding the watch-service injector to ServiceComponent.
 */
package com.obnonia.androidapp.application;

import com.obnonia.androidapp.pushnotif.WatchServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BasePushHost implements WatchServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {}
