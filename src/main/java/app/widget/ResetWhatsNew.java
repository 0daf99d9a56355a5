package app.widget;

import i.f0.d.l_2;

public final class ResetWhatsNew {

  private final WidgetRepository repository;

  public ResetWhatsNew(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Returns nothing, so callers cannot observe completion or failure the way a Completable allows.
   */
  public final void execute() {
    repository.resetWhatsNew();
  }
}
