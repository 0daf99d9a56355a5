/*
 * Injection provider for the required-action repository. Each get() makes a new ServiceModule and
 * returns its result, and checkNotNullFromProvides throws if that result is null.
 */
package app.di.provider;

import app.requiredaction.RequiredActionRepository;

import javax.inject.Provider;

public final class ServiceProvider implements Provider<RequiredActionRepository> {
    public static RequiredActionRepository provideService(ServiceModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideServiceImpl());
    }

    @Override
    public RequiredActionRepository get() {
        return provideService(new ServiceModule());
    }
}
