/*
 * Injection provider for the user repository. get() calls sessionStore on a fresh
 * AuthProvidersModule, and checkNotNullFromProvides rejects a null result instead of injecting it.
 */
package app.di.provider;

import com.app.golf.data.account.user.UserRepository;

import javax.inject.Provider;

public final class SessionStoreProvider implements Provider<UserRepository> {
    public static UserRepository provideSessionStore(AuthProvidersModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.sessionStore());
    }

    @Override
    public UserRepository get() {
        return provideSessionStore(new AuthProvidersModule());
    }
}
