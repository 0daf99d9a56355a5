/*
 * Use case that asks the widget repository to dismiss the popup video and returns its Completable
 * without mapping or scheduling.
 */
package app.widget;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class DismissPopupVideo {

  private final WidgetRepository repository;

  public DismissPopupVideo(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Completable execute() {
    return repository.dismissPopupVideo();
  }
}
