/*
 * Wraps a LegalRepository, and execute returns the repository's Single of the full legal
 * configuration unchanged, with no mapping or scheduling.
 */
package app.legal;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetLegalConfiguration {

  private final app.legal.LegalRepository repository;

  public GetLegalConfiguration(app.legal.LegalRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Single<LegalConfiguration> execute() {
    return repository.getLegalConfiguration();
  }
}
