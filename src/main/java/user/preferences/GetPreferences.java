/*
 * Use case that exposes the repository's preferences stream unchanged, so subscription, emissions
 * and threading follow the repository's Flowable.
 */
package user.preferences;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

public final class GetPreferences {
    public GetPreferences(PreferencesRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    private final PreferencesRepository repository;

    public final Flowable<UserPreferences> invoke() {
        return this.repository.observePreferences();
    }
}
