package app.legal.acceptance;

import io.reactivex.Completable;

import i.f0.d.l_2;

public final class SaveLegalAcceptedItem {

  private final app.legal.LegalRepository repository;

  public SaveLegalAcceptedItem(app.legal.LegalRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  /**
   * Hands the given item to the repository. The Completable reports when saving finishes or fails.
   */
  public final Completable execute(app.legal.LegalConfigurationAcceptedItem acceptedItem) {
    l_2.f(acceptedItem, "acceptedItem");
    return repository.saveAcceptedItem(acceptedItem);
  }
}
