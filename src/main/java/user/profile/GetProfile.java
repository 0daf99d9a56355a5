package user.profile;

import g.a.o;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that returns the repository's profile stream as it is.
 */
public final class GetProfile {
    public GetProfile(ProfileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    private final ProfileRepository repository;

    public final o<UserProfile> invoke() {
        return this.repository.observeProfile();
    }
}
