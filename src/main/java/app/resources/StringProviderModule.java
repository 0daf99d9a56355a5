/*
 * Provider that builds a new StringProvider on every get call. It takes a Context from its context
 * provider and passes it to the factory, which wraps that context's Resources.
 */
package app.resources;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the string provider created by a {@link StringProviderFactory}
 */
public final class StringProviderModule implements Provider<StringProvider> {
    private final StringProviderFactory factory;
    private final Provider<Context> contextProvider;

    public StringProviderModule(StringProviderFactory factory, Provider<Context> contextProvider) {
        this.factory = factory;
        this.contextProvider = contextProvider;
    }

    @Override
    public StringProvider get() {
        return provideStringProvider(factory, contextProvider.get());
    }

    /**
     * Creates the StringProvider instance
     *
     * @return the string provider
     */
    public static StringProvider provideStringProvider(StringProviderFactory factory, Context context) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the factory returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(factory.createStringProvider(context));
    }
}
