package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class SignInWithEmailUseCase {
    private final UserRepository repository;

    public SignInWithEmailUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Completable signIn(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // Both values go to the repository's signInWithPassword as given. No format or length check
        // happens here.
        return this.repository.signInWithPassword(email, password);
    }
}
