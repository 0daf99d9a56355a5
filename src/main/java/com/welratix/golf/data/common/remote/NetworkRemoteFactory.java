/*
 * Creates the player sync repository behind RemoteApi.getNetwork from the shared client's feedback
 * service, once, on the lazy delegate's first read.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.sync.json.PlayerSyncRepository;

final class NetworkRemoteFactory extends Lambda<PlayerSyncRepository> implements Function0<PlayerSyncRepository> {

  public static final NetworkRemoteFactory INSTANCE = new NetworkRemoteFactory();

  NetworkRemoteFactory() {
    super(0);
  }

  @Override
  public final PlayerSyncRepository invoke() {
    return new PlayerSyncRepository(RemoteApi.getApiClient().getFeedbackService());
  }
}
