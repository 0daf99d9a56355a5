/*
 * Builds the user profile remote source returned by RemoteApi.getProfileRemote around the shared
 * client's user profile service; RemoteApi's lazy delegate runs it once, on first access.
 */
package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.account.user.profile.remote.UserProfileRemoteSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileRemoteFactory extends Lambda<UserProfileRemoteSource> implements Function0<UserProfileRemoteSource> {

  public static final ProfileRemoteFactory INSTANCE = new ProfileRemoteFactory();

  ProfileRemoteFactory() {
    super(0);
  }

  @Override
  public final UserProfileRemoteSource invoke() {
    return new UserProfileRemoteSource(RemoteApi.getApiClient().getUserProfileService());
  }
}
