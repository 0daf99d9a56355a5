package app.auth.email;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.SendPasswordResetUseCase;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.user.AccountCreation;
import app.auth.json.AuthenticationRepository;
import app.auth.json.AuthenticationService;
import app.config.ApplicationConfiguration;
import app.domain.account.user.EmailNotVerifiedError;
import app.domain.account.user.WrongCredentialsError;
import app.legal.LegalConfigurationAcceptedItem;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.ErrorParser;
import golfbackend.GolfBackend;
import io.reactivex.Single;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import result.DomainError;
import result.DomainException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The confirmation mail is sent again on request and confirms the address; a password reset mails a new password that replaces the old one. */
@RunWith(RobolectricTestRunner.class)
public class AccountEmailSenderTest {
    private static DomainError error(Single<?> single) {
        return ((DomainException) single.test().awaitDone(10, TimeUnit.SECONDS).errors().get(0)).getError();
    }

    @Test
    public void confirmationIsResentAndResetPasswordReplacesTheOldOne() throws Exception {
        GolfBackend backend = GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        Retrofit accounts = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        AuthenticationRepository repository = new AuthenticationRepository("golf-android", accounts.create(AuthenticationService.class), new ErrorParser(), accounts.create(AccountApi.class));
        AccountEmailSender sender = new AccountEmailSender(accounts.create(AccountApi.class), "golf-android");
        String email = "reset" + System.nanoTime() + "@mail.example";
        repository.createAccount(new AccountCreation(email, "secret-42", Collections.emptyList(),
                Collections.singletonList(new LegalConfigurationAcceptedItem("golf-terms-and-conditions", "en", "1")))).test().awaitDone(10, TimeUnit.SECONDS);
        assertTrue(error(repository.signIn(email, "secret-42")) instanceof EmailNotVerifiedError);

        sender.resendConfirmationEmail(email).blockingAwait();
        List<String> mails = backend.accounts().mailsTo(email);
        assertEquals(2, mails.size());
        String link = mails.get(1).replaceAll(".*: ", "");
        new OkHttpClient().newCall(new Request.Builder().url(urls.getAccountBaseUrl() + link).build()).execute().close();
        repository.signIn(email, "secret-42").blockingGet();

        // the app's own reset request (no screen of the tree asks for it)
        new SendPasswordResetUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).sendPasswordReset(email).blockingAwait();
        String newPassword = backend.accounts().mailsTo(email).get(2).replaceAll(".*: ", "");
        assertTrue(error(repository.signIn(email, "secret-42")) instanceof WrongCredentialsError);
        assertTrue(repository.signIn(email, newPassword).blockingGet().getJwtToken().getAccessToken().length() > 0);
    }
}
