package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutUseCase {
    private final UserRepository repository;

    public SignOutUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Completable signOut() {
        // Signing out is done by the repository, which posts the logout.
        return this.repository.signOut();
    }
}
