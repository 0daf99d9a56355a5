/*
 * Builds the push token uploader from RemoteApi's private push token source, reached through
 * syncServiceOf, so building it also creates that source through its own lazy delegate.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.push.PushTokenUploader;

final class SyncManagerFactory extends Lambda<PushTokenUploader> implements Function0<PushTokenUploader> {

  public static final SyncManagerFactory INSTANCE = new SyncManagerFactory();

  SyncManagerFactory() {
    super(0);
  }

  @Override
  public final PushTokenUploader invoke() {
    return new PushTokenUploader(RemoteApi.syncServiceOf(RemoteApi.INSTANCE));
  }
}
