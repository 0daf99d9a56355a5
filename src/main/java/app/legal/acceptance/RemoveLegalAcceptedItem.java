package app.legal.acceptance;

import app.legal.LegalConfigurationAcceptedItem;

import io.reactivex.Completable;

import i.f0.d.l_2;

public final class RemoveLegalAcceptedItem {

  private final app.legal.LegalRepository repository;

  public RemoveLegalAcceptedItem(app.legal.LegalRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Hands the given item to the repository. The Completable reports when the removal finishes or
   * fails.
   */
  public final Completable execute(LegalConfigurationAcceptedItem acceptedItem) {
    l_2.f(acceptedItem, "acceptedItem");
    return repository.removeAcceptedItem(acceptedItem);
  }
}
