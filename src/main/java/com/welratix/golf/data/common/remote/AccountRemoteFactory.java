/*
 * Lazy initializer that builds the account email sender from the shared client's AccountApi,
 * tagged with the fixed client name "golf-android"; RemoteApi's delegate runs it once, on first
 * access.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.auth.email.AccountApi;
import app.auth.email.AccountEmailSender;

final class AccountRemoteFactory extends Lambda<AccountEmailSender> implements Function0<AccountEmailSender> {

  public static final AccountRemoteFactory INSTANCE = new AccountRemoteFactory();

  AccountRemoteFactory() {
    super(0);
  }

  @Override
  public final AccountEmailSender invoke() {
    AccountApi accountApi = RemoteApi.getApiClient().getConfigService();
    return new AccountEmailSender(accountApi, "golf-android");
  }
}
