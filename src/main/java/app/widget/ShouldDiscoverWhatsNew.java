package app.widget;

import app.domain.account.user.ObserveNewsletterSubscriptionUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldDiscoverWhatsNew {

  private final ObserveNewsletterSubscriptionUseCase isUserConnected;
  private final WidgetRepository repository;

  public ShouldDiscoverWhatsNew(ObserveNewsletterSubscriptionUseCase isUserConnected, WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(isUserConnected, "isUserConnected");
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.isUserConnected = isUserConnected;
    this.repository = repository;
  }

  public final Observable<Boolean> execute() {
    Observable<Boolean> userConnected = isUserConnected.observeSubscription();

    // switchMap disposes the earlier inner stream whenever the connection state emits again, so
    // only the latest one feeds the output.
    return userConnected.switchMap(isConnected -> {
      Intrinsics.checkNotNullParameter(isConnected, "isConnected");
      // distinctUntilChanged acts within each inner stream only, so the switched output can still
      // repeat values.
      return isConnected ? repository.shouldDiscoverWhatsNew().distinctUntilChanged() : Observable.just(false);
    });
  }
}
