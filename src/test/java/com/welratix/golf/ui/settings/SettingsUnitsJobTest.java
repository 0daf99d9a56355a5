package com.welratix.golf.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.data.preferences.PreferencesRepositoryHolder;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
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
        TestAccounts.signInNewAccount("units");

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
