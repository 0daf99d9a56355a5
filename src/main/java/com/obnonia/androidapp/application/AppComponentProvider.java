/*
 * Exposes the application's DataWatchRepository through one getter, on top of the Marker type.
 */
package com.obnonia.androidapp.application;

import app.data.watch.DataWatchRepository;
import app.platform.Marker;

public interface AppComponentProvider extends Marker {

    DataWatchRepository getComponent();
}
