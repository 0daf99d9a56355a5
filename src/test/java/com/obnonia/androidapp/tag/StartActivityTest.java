package com.obnonia.androidapp.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.account.user.AccountCreation;
import app.account.user.RegistrationDependencies;
import app.auth.repository.AuthRepositoryHolder;
import app.domain.account.user.SignInWithEmailUseCase;
import app.legal.LegalConfigurationAcceptedItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welratix.golf.R;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import golfbackend.GolfBackend;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start signed in (e-mail, against the backend) opens the main tabs on Me. (Signed out it opens AccountActivity:
 * the start command shows it; here earlier tests of the run have signed in through the app's static repositories.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        GolfBackend.shared();
    }

    private static String openedByStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartActivity.class).setup();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void signedInStartOpensMainOnMe() throws Exception {
        String email = "start" + System.nanoTime() + "@mail.example";
        AuthRepositoryHolder.INSTANCE.getRepository().createAccount(new AccountCreation(email, "secret-42", Collections.emptyList(),
                Collections.singletonList(new LegalConfigurationAcceptedItem("golf-terms-and-conditions", "en", "1")))).onErrorComplete().blockingAwait();
        String link = GolfBackend.shared().accounts().mailsTo(email).get(0).replaceAll(".*: ", "");
        new OkHttpClient().newCall(new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + link).build()).execute().close();
        new SignInWithEmailUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).signIn(email, "secret-42").blockingAwait();

        assertEquals(MainActivity.class.getName(), openedByStart());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_me, main.<BottomNavigationView>requireViewById(R.id.bottom_navigation).getSelectedItemId());
    }
}
