/*
 * Passes the boolean as given to UserRepository.setSubscribeToNewsletter and returns that
 * Completable, adding no checks or mapping of its own.
 */
package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateNewsletterSubscriptionUseCase {
    private final UserRepository userRepository;

    public UpdateNewsletterSubscriptionUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    public final Completable updateNewsletterSubscription(boolean subscribe) {
        return this.userRepository.setSubscribeToNewsletter(subscribe);
    }
}
