/*
 * Use case that returns the widget repository's Single of one Promotion unchanged, adding no
 * mapping, filtering or scheduling.
 */
package app.widget;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetPromotions {

  private final WidgetRepository repository;

  public GetPromotions(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Single<Promotion> execute() {
    return repository.getPromotions();
  }
}
