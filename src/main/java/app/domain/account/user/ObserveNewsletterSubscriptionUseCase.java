/*
 * Exposes UserRepository.observeSubscribedToNewsletter unchanged as an Observable of the
 * subscription flag, adding no mapping, filtering or threading of its own.
 */
package app.domain.account.user;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveNewsletterSubscriptionUseCase {
    private final UserRepository repository;

    public ObserveNewsletterSubscriptionUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Observable<Boolean> observeSubscription() {
        return this.repository.observeSubscribedToNewsletter();
    }
}
