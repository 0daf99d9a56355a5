/*
 * Use case that records What's New as seen through the widget repository and returns its
 * Completable unchanged.
 */
package app.widget;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class MarkWhatsNewSeen {

  private final WidgetRepository repository;

  public MarkWhatsNewSeen(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Completable execute() {
    return repository.markWhatsNewSeen();
  }
}
