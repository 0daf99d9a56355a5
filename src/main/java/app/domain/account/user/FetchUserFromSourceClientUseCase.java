/*
 * Passes a source client id and token straight to UserRepository.signIn and returns that Single,
 * whose Optional2 may or may not hold a User.
 */
package app.domain.account.user;

import app.util.time.Optional2;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class FetchUserFromSourceClientUseCase {
    private final UserRepository repository;

    public FetchUserFromSourceClientUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Single<Optional2<User>> fetchUserFromSourceClient(String sourceClientId, String token) {
        // Both arguments are only null-checked here; no other validation happens before the
        // repository call.
        Intrinsics.checkNotNullParameter(sourceClientId, "sourceClientId");
        Intrinsics.checkNotNullParameter(token, "token");
        return this.repository.signIn(sourceClientId, token);
    }
}
