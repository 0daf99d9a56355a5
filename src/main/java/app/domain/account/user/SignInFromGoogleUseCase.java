/*
 * Hands a SignInFromGoogleRequest to UserRepository.completeRegistration and returns that
 * Completable unchanged. The only thing this class adds is the null check on the request.
 */
package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class SignInFromGoogleUseCase {
    private final UserRepository repository;

    public SignInFromGoogleUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Completable signInFromGoogle(SignInFromGoogleRequest signInFromGoogleRequest) {
        Intrinsics.checkNotNullParameter(signInFromGoogleRequest, "request");
        return this.repository.completeRegistration(signInFromGoogleRequest);
    }
}
