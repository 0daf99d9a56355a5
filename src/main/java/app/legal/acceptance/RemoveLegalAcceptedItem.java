/*
 * Use case that forwards one accepted item to the repository for removal and returns the
 * repository's Completable unchanged.
 */
package app.legal.acceptance;

import app.legal.LegalConfigurationAcceptedItem;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveLegalAcceptedItem {

  private final app.legal.LegalRepository repository;

  public RemoveLegalAcceptedItem(app.legal.LegalRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Completable execute(LegalConfigurationAcceptedItem acceptedItem) {
    // A null item fails here with an exception at call time, before any Completable exists.
    Intrinsics.checkNotNullParameter(acceptedItem, "acceptedItem");
    return repository.removeAcceptedItem(acceptedItem);
  }
}
