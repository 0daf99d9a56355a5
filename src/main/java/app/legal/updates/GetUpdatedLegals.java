/*
 * Use case that returns the repository's Single of updated legal documents unchanged; it differs
 * from GetLegals only in the repository method it calls.
 */
package app.legal.updates;

import app.legal.Legals;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetUpdatedLegals {

  private final app.legal.LegalRepository repository;

  public GetUpdatedLegals(app.legal.LegalRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Single<Legals> execute() {
    return repository.getUpdatedLegals();
  }
}
