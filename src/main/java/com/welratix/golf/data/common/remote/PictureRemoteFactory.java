/*
 * Builds a PushServiceHolder around the shared client's picture upload service; it serves as the
 * initializer of RemoteApi's picture lazy delegate.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.push.api.PushServiceHolder;

final class PictureRemoteFactory extends Lambda<PushServiceHolder> implements Function0<PushServiceHolder> {

  public static final PictureRemoteFactory INSTANCE = new PictureRemoteFactory();

  PictureRemoteFactory() {
    super(0);
  }

  @Override
  public final PushServiceHolder invoke() {
    return new PushServiceHolder(RemoteApi.getApiClient().getPictureUploadService());
  }
}
