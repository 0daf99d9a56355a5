/*
 * Exposes the version string of an AppRepository to callers that need nothing else from it; each
 * call delegates directly.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class GetAppVersion {
    private final AppRepository repository;

    public GetAppVersion(AppRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final String getVersion() {
        return this.repository.getVersion();
    }
}
