/*
 * Forwards an email address to UserRepository.resetPassword and returns its Completable. Apart
 * from the null check, the address is not validated here.
 */
package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class SendPasswordResetUseCase {
    private final UserRepository repository;

    public SendPasswordResetUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Completable sendPasswordReset(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return this.repository.resetPassword(email);
    }
}
