/*
 * Provides a ProductionEnvironment for injection by asking a fresh AppEnvironmentProvider, which
 * returns the shared instance; the provides check rejects a null result.
 */
package com.welratix.golf.data.app.config;

import javax.inject.Provider;

public final class EnvironmentModule implements Provider<ProductionEnvironment> {

  @Override
  public ProductionEnvironment get() {
    return provideConfig(new AppEnvironmentProvider());
  }

  public static ProductionEnvironment provideConfig(AppEnvironmentProvider appMobileEnvironment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(appMobileEnvironment.getEnvironment());
  }
}
