package app.widget;

import io.reactivex.Completable;

import i.f0.d.l_2;

public final class MarkWhatsNewSeen {

  private final WidgetRepository repository;

  public MarkWhatsNewSeen(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Completes once the repository has recorded the seen state, or errors if it could not.
   */
  public final Completable execute() {
    return repository.markWhatsNewSeen();
  }
}
