package app.widget;

import app.domain.account.user.ObserveNewsletterSubscriptionUseCase;

import io.reactivex.Observable;

import i.f0.d.l_2;

public final class ShouldDiscoverWhatsNew {

  private final ObserveNewsletterSubscriptionUseCase isUserConnected;
  private final WidgetRepository repository;

  public ShouldDiscoverWhatsNew(ObserveNewsletterSubscriptionUseCase isUserConnected, WidgetRepository repository) {
    l_2.f(isUserConnected, "isUserConnected");
    l_2.f(repository, "repository");
    this.isUserConnected = isUserConnected;
    this.repository = repository;
  }

  public final Observable<Boolean> execute() {
    Observable<Boolean> userConnected = isUserConnected.observeSubscription();

    // flatMap keeps every earlier inner stream subscribed. After several true emissions, the
    // output merges all of them.
    return userConnected.flatMap(isConnected -> {
      l_2.f(isConnected, "isConnected");
      // distinctUntilChanged acts within each inner stream only, so the merged output can still
      // repeat values.
      return isConnected ? repository.shouldDiscoverWhatsNew().distinctUntilChanged() : Observable.just(false);
    });
  }
}
