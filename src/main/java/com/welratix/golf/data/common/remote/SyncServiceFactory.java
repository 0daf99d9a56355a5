/*
 * Creates the push token remote source from the shared client's media service for RemoteApi's lazy
 * delegate; the uploader factory reaches it through syncServiceOf.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.push.remote.PushTokenRemoteSource;

final class SyncServiceFactory extends Lambda<PushTokenRemoteSource> implements Function0<PushTokenRemoteSource> {

  public static final SyncServiceFactory INSTANCE = new SyncServiceFactory();

  SyncServiceFactory() {
    super(0);
  }

  @Override
  public final PushTokenRemoteSource invoke() {
    return new PushTokenRemoteSource(RemoteApi.getApiClient().getMediaService());
  }
}
