package app.auth.json;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.account.user.AccountCreation;
import app.auth.email.AccountApi;
import app.domain.account.user.EmailNotVerifiedError;
import app.domain.account.user.WrongCredentialsError;
import app.legal.LegalConfigurationAcceptedItem;
import app.config.ApplicationConfiguration;
import app.user.remote.UserApi;
import app.user.remote.UserJson;
import app.user.remote.UserRepository;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.ErrorParser;
import com.welratix.golf.data.common.remote.http.TokenProviderImpl;
import com.welratix.golf.data.common.remote.http.interceptor.AuthTokenInterceptor;
import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;
import golfbackend.GolfBackend;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import io.reactivex.Single;
import result.DomainError;
import result.DomainException;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** E-mail sign-up and sign-in (AuthenticationRepository) against the backend, then an authenticated call that refreshes the expired token. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInBackendTest {
    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    private static Response<TokenJson> run(Call<TokenJson> call) {
        try {
            return call.execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static DomainError error(Single<?> single) {
        return ((DomainException) single.test().awaitDone(10, TimeUnit.SECONDS).errors().get(0)).getError();
    }

    @Test
    public void accountSignsInOnceConfirmedAndItsExpiredTokenIsRefreshed() throws Exception {
        GolfBackend backend = GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        Retrofit accounts = retrofit(urls.getAccountBaseUrl(), new OkHttpClient());
        AuthenticationService auth = accounts.create(AuthenticationService.class);
        String email = "ann" + System.nanoTime() + "@mail.example";
        AuthenticationRepository repository = new AuthenticationRepository("golf-android", auth, new ErrorParser(), accounts.create(AccountApi.class));
        // createUser succeeds; the sign-in that follows is refused until the address is confirmed.
        assertTrue(repository.createAccount(new AccountCreation(email, "secret-42", Collections.emptyList(),
                Collections.singletonList(new LegalConfigurationAcceptedItem("golf-terms-and-conditions", "en", "1")))).test().awaitDone(10, TimeUnit.SECONDS).errorCount() == 1);
        assertTrue(error(repository.signIn(email, "secret-42")) instanceof EmailNotVerifiedError);
        String link = backend.accounts().mailsTo(email).get(0).replaceAll(".*: ", "");
        new OkHttpClient().newCall(new Request.Builder().url(urls.getAccountBaseUrl() + link).build()).execute().close();
        assertTrue(error(repository.signIn(email, "wrong")) instanceof WrongCredentialsError);
        TokenJson token = repository.signIn(email, "secret-42").blockingGet().getJwtToken();

        // Stored as already expired: the interceptor must refresh it before calling users/me.
        TokenJson[] saved = {token};
        long[] expiry = {0};
        TokenProviderImpl provider = new TokenProviderImpl(
                (refresh, clientId) -> run(AuthenticationService.DefaultImpls.getToken$default(auth, clientId, null, "refresh_token", null, null, refresh, 26, null)),
                (source, refresh) -> run(auth.exchangeToken(source, "golf-gateway", refresh, "refresh_token")),
                json -> {
                    saved[0] = json;
                    expiry[0] = System.currentTimeMillis() + json.getExpiresIn() * 1000;
                    return Unit.INSTANCE;
                },
                () -> new TokenProvider.Token(saved[0].getAccessToken(), expiry[0], saved[0].getRefreshToken(), "golf-android"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor(provider, () -> Unit.INSTANCE, "golf-gateway")).build();
        UserJson user = new UserRepository(retrofit(urls.getAccountBaseUrl(), client).create(UserApi.class)).getUser().blockingGet();

        assertEquals(email, user.getEmail());
        assertNotEquals(token.getAccessToken(), saved[0].getAccessToken());
        assertTrue(user.getRequiredActions().contains("UPDATE_PRIVACY_POLICY"));
        assertFalse(user.getRequiredActions().contains("UPDATE_TERMS_AND_CONDITIONS"));
    }
}
