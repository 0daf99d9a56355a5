/*
 * Use case that returns the repository's profile stream unchanged, so each call's emissions,
 * errors and threading are those of observeProfile.
 */
package user.profile;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class GetProfile {
    public GetProfile(ProfileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    private final ProfileRepository repository;

    public final Observable<UserProfile> invoke() {
        return this.repository.observeProfile();
    }
}
