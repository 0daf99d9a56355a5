/*
 * Use case wrapping a LegalRepository; execute returns the repository's Single of legal documents
 * unchanged, with no mapping or scheduling.
 */
package app.legal.acceptance;

import app.legal.Legals;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetLegals {

  private final app.legal.LegalRepository repository;

  public GetLegals(app.legal.LegalRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Single<Legals> execute() {
    return repository.getLegals();
  }
}
