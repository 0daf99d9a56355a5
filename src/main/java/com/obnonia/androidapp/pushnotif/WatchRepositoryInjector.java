/*
 * Sets the service's public watchRepository field to the given repository, with no checks.
 */
package com.obnonia.androidapp.pushnotif;

import app.data.watch.DataWatchRepository;

public final class WatchRepositoryInjector {

    public static void setWatchRepository(GolfWearableListenerService ref, DataWatchRepository dataWatchRepository) {
        ref.watchRepository = dataWatchRepository;
    }
}
