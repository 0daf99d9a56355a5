/*
 * Builds a RemoteServiceProvider from the production configuration's backend, with the full
 * interceptor chain and in-memory token callbacks. It signs in by exchanging a social-provider
 * token, then uses the authenticated services. One test checks that the profile call succeeds and
 * how picture URLs are joined. The other accepts the terms and then removes the privacy acceptance
 * through LegalsRepository, checking which required actions remain each time.
 */
package com.welratix.golf.data.common.remote.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import app.auth.json.SocialAuthenticationRequestJson;
import app.auth.json.TokenJson;
import app.cache.store.PreferenceHolder;
import app.config.ApplicationConfiguration;
import app.legal.LegalConfiguration;
import app.legal.LegalConfigurationMappingKt;
import app.requiredaction.RequiredActionDataSource;
import app.sync.round.network.HeaderInterceptor;
import app.user.remote.UserRepository;
import com.google.gson.Gson;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AppUpdateInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.CompressionInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.ConnectivityInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.LoggingInterceptors;
import com.welratix.golf.data.common.remote.http.interceptor.NoCacheInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;
import com.welratix.golf.data.legals.LegalsRepository;
import com.welratix.golf.data.legals.k.LegalsRemoteDataSource;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote client against the backend: social sign-in on the account server, then authenticated calls. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceProviderTest {
    /**
     * The token read by the provider's last callback. The save callback and signedIn both replace
     * it, always with the expiry Long.MAX_VALUE and the client id golf-android.
     */
    private TokenProvider.Token stored;
    /**
     * Set by signedIn and read later to build the expected picture URL.
     */
    private ApplicationConfiguration.Backend backend;

    /**
     * Builds the provider, exchanges a social id token for account tokens and stores them. Callers
     * receive a provider whose calls carry the token.
     */
    private RemoteServiceProvider signedIn(String email) throws Exception {
        // Called before the configuration is read, and in the same order in each backend test of
        // this document.
        GolfBackend.shared();
        backend = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        // The Robolectric application's ConnectivityManager feeds the ConnectivityWatcher behind
        // the connectivity interceptor.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Two client ids come first, then the account, golf and debug base URLs. The header
        // interceptor gets a fixed install id, a user-agent string and the language "en". The last
        // callback hands back the stored field.
        RemoteServiceProvider provider = new RemoteServiceProvider("golf-android", "golf-gateway",
                backend.getAccountBaseUrl(), backend.getGolfBaseUrl(), backend.getDebugBaseUrl(), new Gson(),
                new HeaderInterceptor(() -> "install-1", "golf/2.3.1-le#203011670 Android/35", () -> "en"), null, null, null,
                new AppUpdateInterceptor(() -> Unit.INSTANCE, () -> Unit.INSTANCE), new NoCacheInterceptor(),
                new ConnectivityInterceptor(new ConnectivityWatcher(cm)), new CompressionInterceptor(true), new CompressionInterceptor(false),
                LoggingInterceptors.INSTANCE.getHeadersLogger(), LoggingInterceptors.INSTANCE.getRequestLogger(),
                () -> Unit.INSTANCE,
                token -> { stored = new TokenProvider.Token(token.getAccessToken(), Long.MAX_VALUE, token.getRefreshToken(), "golf-android"); return Unit.INSTANCE; },
                () -> stored);
        // The middle segment of a three-part dotted token is base64url JSON holding the email and
        // a given name.
        String claims = Base64.getUrlEncoder().encodeToString(("{\"email\":\"" + email + "\",\"given_name\":\"Rae\"}").getBytes(StandardCharsets.UTF_8));
        // The exchange goes through the authentication service, with "google" as the provider and
        // empty lists. blockingGet waits for the single reply.
        TokenJson token = provider.getAuthenticationService().getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "access", "h." + claims + ".s", "google", Collections.emptyList(), Collections.emptyList())).blockingGet();
        // Storing the result here means every later call reads this access token through the
        // provider's getter.
        stored = new TokenProvider.Token(token.getAccessToken(), Long.MAX_VALUE, token.getRefreshToken(), "golf-android");
        return provider;
    }

    @Test
    public void signedInTokenIsSentOnGolfCallsAndPicturesHaveOneSlash() throws Exception {
        RemoteServiceProvider provider = signedIn("remote@golf.example");
        // The profile call only succeeds if the stored access token is attached.
        assertNotNull(provider.getUserProfileService().getProfile().blockingGet());
        // The expected form is the golf base URL followed directly by pictures/ab12.
        assertEquals(backend.getGolfBaseUrl() + "pictures/ab12", provider.pictureUrl("ab12"));
    }

    @Test
    public void acceptingTermsThenPrivacyClearsTheirRequiredActions() throws Exception {
        RemoteServiceProvider provider = signedIn("legal@golf.example");
        // PreferenceHolder is initialized with the Robolectric application before the
        // required-action source is created.
        PreferenceHolder.init(RuntimeEnvironment.getApplication());
        RequiredActionDataSource actions = new RequiredActionDataSource();
        LegalsRemoteDataSource remote = new LegalsRemoteDataSource(provider.getLegalsService());
        // The repository is given the remote legal source, a user repository over the account
        // profile service, and the same required-action store that the assertions read.
        LegalsRepository legals = new LegalsRepository(remote, new UserRepository(provider.getAccountProfileService()), actions);
        // The configuration is read once. Its terms and privacy items are turned into accepted
        // items below.
        LegalConfiguration configuration = remote.getLegalConfiguration().blockingGet();

        // After the terms are accepted, the privacy update is still required and the terms update
        // no longer is.
        legals.saveAcceptedItem(LegalConfigurationMappingKt.toAcceptedItem(configuration.getTermsAndConditions())).blockingAwait();
        assertTrue(actions.loadRequiredActions().contains(RequiredAction.UPDATE_PRIVACY_POLICY));
        assertTrue(!actions.loadRequiredActions().contains(RequiredAction.UPDATE_TERMS_AND_CONDITIONS));
        // Removing the privacy item is expected to clear its required action as well.
        legals.removeAcceptedItem(LegalConfigurationMappingKt.toAcceptedItem(configuration.getPrivacyPolicy())).blockingAwait();
        assertTrue(!actions.loadRequiredActions().contains(RequiredAction.UPDATE_PRIVACY_POLICY));
    }
}
