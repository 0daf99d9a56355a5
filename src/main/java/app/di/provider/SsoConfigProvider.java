/*
 * Injection provider for the SSO account repository. get() calls ssoConfig on a fresh
 * AuthProvidersModule, and checkNotNullFromProvides throws rather than letting a null result be
 * injected.
 */
package app.di.provider;

import com.welratix.golf.data.account.authentication.sso.SsoAccountRepository;

import javax.inject.Provider;

public final class SsoConfigProvider implements Provider<SsoAccountRepository> {
    public static SsoAccountRepository provideSsoConfig(AuthProvidersModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.ssoConfig());
    }

    @Override
    public SsoAccountRepository get() {
        return provideSsoConfig(new AuthProvidersModule());
    }
}
