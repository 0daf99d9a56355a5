package com.welratix.golf.data.legals;

import androidx.annotation.NonNull;

import g.a.Single;

import m.b0.GET;
import m.b0.Path;

public interface LegalsService {
    /**
     * The configuration query is always for the golf product.
     */
    @NonNull
    @GET("legal?product=golf")
    Single<LegalConfigurationJson> getLegalConfiguration();

    /**
     * The key is a configuration item id and is inserted into the URL path.
     */
    @NonNull
    @GET("legal/{legalsKey}")
    Single<LegalJson> getLegal(@Path("legalsKey") @NonNull String legalsKey);
}
