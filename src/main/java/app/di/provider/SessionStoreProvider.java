package app.di.provider;

import app.di.provider.user.UserRepository;

import javax.inject.Provider;

public final class SessionStoreProvider implements Provider<UserRepository> {
    public static UserRepository provideSessionStore(AuthProvidersModule instance) {
        return f.b.c_2.c(instance.sessionStore());
    }

    @Override
    public UserRepository get() {
        // Each call builds a new stateless module; the result comes from RegistrationDependencies.
        return provideSessionStore(new AuthProvidersModule());
    }
}
