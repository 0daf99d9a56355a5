/*
 * Returns UserRepository.observeUser as is, giving callers the repository's User stream with no
 * mapping or scheduling added here.
 */
package app.domain.account.user;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveUserUseCase {
    private final UserRepository repository;

    public ObserveUserUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Observable<User> observeUser() {
        return this.repository.observeUser();
    }
}
