/*
 * Builds LegalsService with Retrofit on the account base URL from the production configuration,
 * wraps it in LegalsRemoteDataSource, and reads the privacy policy, the terms and the legal
 * configuration. The test expects two distinct documents, each linked to its own configuration
 * item.
 */
package com.welratix.golf.data.legals;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.config.ApplicationConfiguration;
import app.legal.Legals;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.legals.k.LegalsRemoteDataSource;
import golfbackend.GolfBackend;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The legal documents, read from the account server the configuration points at. */
@RunWith(RobolectricTestRunner.class)
public class LegalsRemoteDataSourceTest {
    private LegalsRemoteDataSource source() throws Exception {
        // Called before the configuration is read, as in the other backend tests.
        GolfBackend.shared();
        ApplicationConfiguration.Backend backend = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        // The RxJava2 adapter lets the service return the types that the source's blockingGet
        // calls consume. The Gson converter reads the JSON bodies.
        LegalsService service = new Retrofit.Builder().baseUrl(backend.getAccountBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(LegalsService.class);
        return new LegalsRemoteDataSource(service);
    }

    @Test
    public void privacyPolicyAndTermsComeWithTheirOwnConfigurationItem() throws Exception {
        LegalsRemoteDataSource source = source();
        Legals privacy = source.getPrivacyPolicy().blockingGet();
        Legals terms = source.getTermsAndConditions().blockingGet();
        // The privacy document's configuration id must equal the privacy item from the separately
        // fetched configuration.
        assertEquals(source.getLegalConfiguration().blockingGet().getPrivacyPolicy().getId(), privacy.getConfiguration().getId());
        // Distinct ids, a non-empty body and distinct titles show the two calls did not return the
        // same document.
        assertFalse(privacy.getConfiguration().getId().equals(terms.getConfiguration().getId()));
        assertFalse(privacy.getBody().isEmpty());
        assertFalse(privacy.getTitle().equals(terms.getTitle()));
    }
}
