package com.obnonia.androidapp.data;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;

import androidx.lifecycle.ProcessLifecycleInitializer;
import app.data.preferences.PreferencesRepositoryHolder;
import app.geo.DistanceFormatter;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.golf.Golf;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import user.preferences.UserPreferences;

/** The units the golfer stored are used for every distance once the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWatcherTest {
    @Test
    public void storedUnitsAreAppliedWhenTheAppStarts() throws Exception {
        // A new account, so no preferences of an earlier test's account come down from the backend.
        TestAccounts.signInNewAccount("units");
        Golf.MeasurementSystem stored = DistanceFormatter.instance.getMeasurementSystem() == Golf.MeasurementSystem.yards ? Golf.MeasurementSystem.meters : Golf.MeasurementSystem.yards;
        PreferencesRepositoryHolder.INSTANCE.getRepository().savePreferences(new UserPreferences(stored, Golf.HoleTracking.values()[0], false, Golf.Target.values()[0]));
        // On a device the manifest's androidx.startup provider runs this initializer; Robolectric installs no provider.
        new ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        await(() -> DistanceFormatter.instance.getMeasurementSystem() == stored);
        assertEquals(stored, DistanceFormatter.instance.getMeasurementSystem());
        start.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
