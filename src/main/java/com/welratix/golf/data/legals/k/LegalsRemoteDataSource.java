/*
 * Fetches legal data through LegalsService and maps it to models with LegalsMapper. Document
 * requests run in sequence: the configuration is fetched first, and the chosen item's id then
 * selects which document to fetch. The same configuration item is attached to the result. An error
 * in either request fails the returned Single.
 */
package com.welratix.golf.data.legals.k;

import androidx.annotation.NonNull;

import app.legal.LegalConfiguration;
import app.legal.Legals;

import com.welratix.golf.data.legals.LegalsService;

import io.reactivex.Single;

public final class LegalsRemoteDataSource {

    private final LegalsService legalsService;

    public LegalsRemoteDataSource(final LegalsService legalsService) {
        this.legalsService = legalsService;
    }

    @NonNull
    public Single<LegalConfiguration> getLegalConfiguration() {
        // Maps only the configuration; no document is requested.
        return legalsService.getLegalConfiguration().map(it -> LegalsMapper.toConfigurationModel(it));
    }

    @NonNull
    public Single<Legals> getPrivacyPolicy() {
        return legalsService.getLegalConfiguration()
                .flatMap(legalConfiguration -> {
                    // Two requests per call: the configuration, then the privacy policy document
                    // looked up by the id taken from it.
                    return legalsService.getLegal(legalConfiguration.getPrivacyPolicy().getId())
                            .map(it -> LegalsMapper.toLegalModel(it, LegalsMapper.toItemModel(legalConfiguration.getPrivacyPolicy())));
                });
    }

    @NonNull
    public Single<Legals> getTermsAndConditions() {
        return legalsService.getLegalConfiguration()
                .flatMap(legalConfiguration -> {
                    // Same sequence as getPrivacyPolicy, using the terms and conditions item for
                    // both the id and the attached configuration.
                    return legalsService.getLegal(legalConfiguration.getTermsAndConditions().getId())
                            .map(it -> LegalsMapper.toLegalModel(it, LegalsMapper.toItemModel(legalConfiguration.getTermsAndConditions())));
                });
    }

    //region companion object
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
    //endregion
}
