/*
 * Gives callers the ApplicationConfiguration by asking the AppRepository on every call. Whatever
 * the subclass returns is passed on unchanged, with no caching.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class GetConfiguration {
    private final AppRepository repository;

    public GetConfiguration(AppRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final ApplicationConfiguration getConfiguration() {
        return this.repository.getConfiguration();
    }
}
