/*
 * Injection provider for the user preferences repository. get() calls tokenStore on a fresh
 * AuthProvidersModule, and checkNotNullFromProvides throws rather than letting a null result be
 * injected.
 */
package app.di.provider;

import app.data.preferences.DataUserPreferencesRepository;

import javax.inject.Provider;

public final class TokenStoreProvider implements Provider<DataUserPreferencesRepository> {
    public static DataUserPreferencesRepository provideTokenStore(AuthProvidersModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.tokenStore());
    }

    @Override
    public DataUserPreferencesRepository get() {
        return provideTokenStore(new AuthProvidersModule());
    }
}
