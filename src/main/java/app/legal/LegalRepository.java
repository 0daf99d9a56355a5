/*
 * Data-source contract for legal content: configuration and documents are read as Singles, and
 * acceptances are recorded or withdrawn as Completables.
 */
package app.legal;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface LegalRepository {

  Single<LegalConfiguration> getLegalConfiguration();

  Completable saveAcceptedItem(LegalConfigurationAcceptedItem item);

  Completable removeAcceptedItem(LegalConfigurationAcceptedItem item);

  Single<Legals> getLegals();

  Single<Legals> getUpdatedLegals();
}
