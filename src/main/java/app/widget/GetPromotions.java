package app.widget;

import io.reactivex.Single;

import i.f0.d.l_2;

public final class GetPromotions {

  private final WidgetRepository repository;

  public GetPromotions(WidgetRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Emits one Promotion rather than a collection; repository errors arrive as the Single's error.
   */
  public final Single<Promotion> execute() {
    return repository.getPromotions();
  }
}
