package app.domain.account.user;

import kotlin.jvm.internal.Intrinsics;

public final class IsUserSignedInUseCase {
    private final UserRepository repository;

    public IsUserSignedInUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final boolean isSignedIn() {
        // Signed in here means the repository holds a stored auth token.
        return this.repository.isSignedIn();
    }
}
