package app.legal;

import io.reactivex.Single;

import i.f0.d.l_2;

/**
 * Use case that only forwards to the repository and adds no logic of its own.
 */
public final class GetLegalConfiguration {

  private final app.legal.LegalRepository repository;

  public GetLegalConfiguration(app.legal.LegalRepository repository) {
    l_2.f(repository, "repository");
    this.repository = repository;
  }

  public final Single<LegalConfiguration> execute() {
    return repository.getLegalConfiguration();
  }
}
