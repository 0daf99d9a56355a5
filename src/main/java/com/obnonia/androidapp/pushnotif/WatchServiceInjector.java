/*
 * Injection entry point that GeneratedWearableListenerService calls after casting its generated
 * component to this type.
 */
package com.obnonia.androidapp.pushnotif;

public interface WatchServiceInjector {
    void inject(GolfWearableListenerService watchService);
}
