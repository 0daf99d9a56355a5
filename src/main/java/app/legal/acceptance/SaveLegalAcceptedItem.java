/*
 * Use case that forwards one accepted item to the repository to be stored and returns the
 * repository's Completable unchanged.
 */
package app.legal.acceptance;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveLegalAcceptedItem {

  private final app.legal.LegalRepository repository;

  public SaveLegalAcceptedItem(app.legal.LegalRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Completable execute(app.legal.LegalConfigurationAcceptedItem acceptedItem) {
    // A null item fails here at call time, before the repository is reached.
    Intrinsics.checkNotNullParameter(acceptedItem, "acceptedItem");
    return repository.saveAcceptedItem(acceptedItem);
  }
}
