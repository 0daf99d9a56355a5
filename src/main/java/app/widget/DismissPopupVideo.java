package app.widget;

import io.reactivex.Completable;

import i.f0.d.l_2;

public final class DismissPopupVideo {

  private final WidgetRepository repository;

  public DismissPopupVideo(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Completes or errors according to the repository's dismissPopupVideo result.
   */
  public final Completable execute() {
    return repository.dismissPopupVideo();
  }
}
