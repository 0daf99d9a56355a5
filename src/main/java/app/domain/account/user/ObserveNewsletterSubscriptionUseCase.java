package app.domain.account.user;

import g.a.Observable;
import i.f0.d.Intrinsics;

public final class ObserveNewsletterSubscriptionUseCase {
    private final UserRepository repository;

    public ObserveNewsletterSubscriptionUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    public final Observable<Boolean> observeSubscription() {
        // Passes the repository stream through. No filtering or deduplication is applied here.
        return this.repository.observeSubscribedToNewsletter();
    }
}
