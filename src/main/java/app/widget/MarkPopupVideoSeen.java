/*
 * Use case that records, through the widget repository, that the popup video was seen, and returns
 * the repository's Completable unchanged.
 */
package app.widget;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class MarkPopupVideoSeen {

  private final WidgetRepository repository;

  public MarkPopupVideoSeen(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Completable execute() {
    return repository.markPopupVideoSeen();
  }
}
