/*
 * Builds the authentication repository when RemoteApi's lazy delegate is first read, combining the
 * shared client's authentication service and AccountApi with the fixed client name.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.auth.json.AuthenticationRepository;
import app.auth.json.AuthenticationService;
import app.auth.email.AccountApi;

final class AuthRemoteFactory extends Lambda<AuthenticationRepository> implements Function0<AuthenticationRepository> {

  public static final AuthRemoteFactory INSTANCE = new AuthRemoteFactory();

  AuthRemoteFactory() {
    super(0);
  }

  @Override
  public final AuthenticationRepository invoke() {
    AuthenticationService httpService = RemoteApi.getApiClient().getAuthenticationService();
    AccountApi accountApi = RemoteApi.getApiClient().getConfigService();
    // Mask 1 makes the ErrorParser create its own default Gson instead of using the null argument.
    return new AuthenticationRepository("golf-android", httpService, new ErrorParser(null, 1, null), accountApi);
  }
}
