/*
 * Builds the RoundSyncClient returned by RemoteApi.getPreferences around the shared client's
 * settings service; the lazy delegate calls it once, on first access.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sync.json2.RoundSyncClient;

final class PreferencesRemoteFactory extends Lambda<RoundSyncClient> implements Function0<RoundSyncClient> {

  public static final PreferencesRemoteFactory INSTANCE = new PreferencesRemoteFactory();

  PreferencesRemoteFactory() {
    super(0);
  }

  @Override
  public final RoundSyncClient invoke() {
    return new RoundSyncClient(RemoteApi.getApiClient().getSettingsService());
  }
}
