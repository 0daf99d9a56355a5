/*
 * Retrofit API for legal documents: one call fetches the golf product's legal configuration, the
 * other fetches a single document by key.
 */
package com.welratix.golf.data.legals;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LegalsService {
    @NonNull
    @GET("legal?product=golf")
    Single<LegalConfigurationJson> getLegalConfiguration();

    @NonNull
    @GET("legal/{legalsKey}")
    Single<LegalJson> getLegal(@Path("legalsKey") @NonNull String legalsKey);
}
