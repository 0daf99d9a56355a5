/*
 * Creates an account at the shared backend and reads the confirmation link from the mail the
 * backend recorded. It opens that link with a plain HTTP client, then signs in through the app's
 * own use case, so the app's static auth state holds the new session.
 */
package com.obnonia.androidapp.tag;

import app.account.user.AccountCreation;
import app.account.user.RegistrationDependencies;
import app.auth.repository.AuthRepositoryHolder;
import app.domain.account.user.SignInWithEmailUseCase;
import app.legal.LegalConfigurationAcceptedItem;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import golfbackend.GolfBackend;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Signs the app in as a new e-mail account of the backend stand-in, the way a user does: create, confirm, sign in. */
public final class TestAccounts {
    private TestAccounts() {
    }

    /** Returns the account's e-mail address (password "secret-42"). */
    public static String signInNewAccount(String name) throws Exception {
        GolfBackend backend = GolfBackend.shared();
        // nanoTime makes the address unique for each call, so tests in one run never reuse an
        // account.
        String email = name + System.nanoTime() + "@mail.example";
        // onErrorComplete turns a failed creation into completion, so a failure shows up only at
        // the mail lookup below, where get(0) finds no mail.
        AuthRepositoryHolder.INSTANCE.getRepository().createAccount(new AccountCreation(email, "secret-42", Collections.emptyList(),
                Collections.singletonList(new LegalConfigurationAcceptedItem("golf-terms-and-conditions", "en", "1")))).onErrorComplete().blockingAwait();
        // The greedy pattern drops everything up to the last ": " in the first mail, leaving the
        // link path that is appended to the account base URL below.
        String link = backend.accounts().mailsTo(email).get(0).replaceAll(".*: ", "");
        new OkHttpClient().newCall(new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + link).build()).execute().close();
        new SignInWithEmailUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).signIn(email, "secret-42").blockingAwait();
        return email;
    }
}
