/*
 * Reports whether a new popup video exists. The repository is queried only when the first observed
 * subscription state is true; otherwise the answer is false without touching the repository.
 */
package app.widget;

import app.domain.account.user.ObserveNewsletterSubscriptionUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class HasNewPopupVideo {

  private final ObserveNewsletterSubscriptionUseCase isUserConnected;
  private final WidgetRepository repository;

  public HasNewPopupVideo(ObserveNewsletterSubscriptionUseCase isUserConnected, WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(isUserConnected, "isUserConnected");
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.isUserConnected = isUserConnected;
    this.repository = repository;
  }

  public final Single<Boolean> execute() {
    // firstOrError takes only the current state. The Single fails if that stream completes without
    // emitting.
    Single<Boolean> userConnected = isUserConnected.observeSubscription().firstOrError();

    return userConnected.flatMap(isConnected -> {
      Intrinsics.checkNotNullParameter(isConnected, "isConnected");
      return isConnected ? repository.hasNewPopupVideo() : Single.just(false);
    });
  }
}
