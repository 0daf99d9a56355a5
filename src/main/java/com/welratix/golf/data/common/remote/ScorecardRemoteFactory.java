/*
 * Creates the PreferencesSyncService returned by RemoteApi.getScorecardRemote around the shared
 * client's device service; the lazy delegate builds it once.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.preferences.remote.PreferencesSyncService;

final class ScorecardRemoteFactory extends Lambda<PreferencesSyncService> implements Function0<PreferencesSyncService> {

  public static final ScorecardRemoteFactory INSTANCE = new ScorecardRemoteFactory();

  ScorecardRemoteFactory() {
    super(0);
  }

  @Override
  public final PreferencesSyncService invoke() {
    return new PreferencesSyncService(RemoteApi.getApiClient().getDeviceService());
  }
}
