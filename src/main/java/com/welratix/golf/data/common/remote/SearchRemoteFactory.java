/*
 * Creates the UserRepository behind RemoteApi.getSearchRemote from the shared client's account
 * profile service, once, when the lazy delegate is first read.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.user.remote.UserRepository;

final class SearchRemoteFactory extends Lambda<UserRepository> implements Function0<UserRepository> {

  public static final SearchRemoteFactory INSTANCE = new SearchRemoteFactory();

  SearchRemoteFactory() {
    super(0);
  }

  @Override
  public final UserRepository invoke() {
    return new UserRepository(RemoteApi.getApiClient().getAccountProfileService());
  }
}
