package com.obnonia.androidapp.communication.wear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.sync.features.SyncFeatures;

import org.junit.Test;

public class WearMessengerTest {
    @Test
    public void watchFeatureBitsBecomeTheSyncFeatures() {
        WearMessenger.INSTANCE.notifyFeatures(2);
        assertTrue(SyncFeatures.Companion.instance.hasJwtToken());
        WearMessenger.INSTANCE.notifyFeatures(1);
        assertFalse(SyncFeatures.Companion.instance.hasJwtToken());
    }
}
