package app.widget;

import io.reactivex.Completable;

import i.f0.d.l_2;

public final class MarkPopupVideoSeen {

  private final WidgetRepository repository;

  public MarkPopupVideoSeen(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Completes once the repository has marked the popup video seen, or errors if it could not.
   */
  public final Completable execute() {
    return repository.markPopupVideoSeen();
  }
}
