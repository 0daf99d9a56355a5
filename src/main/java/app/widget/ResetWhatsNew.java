/*
 * Use case that calls the repository's resetWhatsNew synchronously; unlike the other widget use
 * cases, it returns nothing to subscribe to.
 */
package app.widget;

import kotlin.jvm.internal.Intrinsics;

public final class ResetWhatsNew {

  private final WidgetRepository repository;

  public ResetWhatsNew(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final void execute() {
    repository.resetWhatsNew();
  }
}
