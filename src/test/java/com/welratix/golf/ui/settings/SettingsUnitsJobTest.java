package com.welratix.golf.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.account.user.AccountCreation;
import app.account.user.RegistrationDependencies;
import app.auth.repository.AuthRepositoryHolder;
import app.data.preferences.PreferencesRepositoryHolder;
import app.domain.account.user.SignInWithEmailUseCase;
import app.legal.LegalConfigurationAcceptedItem;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import golfbackend.GolfBackend;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Signed in, MainActivity's settings action opens the settings, whose units dialog stores meters or yards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUnitsJobTest {
    private static Golf.MeasurementSystem chooseUnit(SettingsActivity settings, int which) throws InterruptedException {
        settings.requireViewById(R.id.size_units_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Golf.MeasurementSystem stored = PreferencesRepositoryHolder.INSTANCE.getRepository().observePreferences().blockingFirst().getMeasurementSystem();
            if (stored == (which == 0 ? Golf.MeasurementSystem.meters : Golf.MeasurementSystem.yards)) {
                return stored;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void settingsActionOpensUnitsThatAreStored() throws Exception {
        GolfBackend.shared();
        String email = "units" + System.nanoTime() + "@mail.example";
        AuthRepositoryHolder.INSTANCE.getRepository().createAccount(new AccountCreation(email, "secret-42", Collections.emptyList(),
                Collections.singletonList(new LegalConfigurationAcceptedItem("golf-terms-and-conditions", "en", "1")))).onErrorComplete().blockingAwait();
        String link = GolfBackend.shared().accounts().mailsTo(email).get(0).replaceAll(".*: ", "");
        new OkHttpClient().newCall(new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + link).build()).execute().close();
        new SignInWithEmailUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).signIn(email, "secret-42").blockingAwait();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        assertEquals(Golf.MeasurementSystem.yards, chooseUnit(settings, 1));
        assertEquals(Golf.MeasurementSystem.meters, chooseUnit(settings, 0));
    }
}
