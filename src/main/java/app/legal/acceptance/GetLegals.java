package app.legal.acceptance;

import app.legal.Legals;

import io.reactivex.Single;

import i.f0.d.l_2;

public final class GetLegals {

  private final app.legal.LegalRepository repository;

  public GetLegals(app.legal.LegalRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Forwards to getLegals; the updated variant is reached through GetUpdatedLegals.
   */
  public final Single<Legals> execute() {
    return repository.getLegals();
  }
}
