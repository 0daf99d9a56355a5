/*
 * Use case returning the repository's Observable of whether What's New should be shown, unchanged
 * and with no check of subscription state.
 */
package app.widget;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowWhatsNew {

  private final WidgetRepository repository;

  public ShouldShowWhatsNew(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Observable<Boolean> execute() {
    return repository.shouldShowWhatsNew();
  }
}
