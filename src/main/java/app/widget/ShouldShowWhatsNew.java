package app.widget;

import io.reactivex.Observable;

import i.f0.d.l_2;

public final class ShouldShowWhatsNew {

  private final WidgetRepository repository;

  public ShouldShowWhatsNew(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Passes the repository stream through without the isUserConnected gate that
   * ShouldDiscoverWhatsNew applies.
   */
  public final Observable<Boolean> execute() {
    return repository.shouldShowWhatsNew();
  }
}
