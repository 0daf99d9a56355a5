package com.obnonia.androidapp.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.app.Application;
import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welratix.golf.R;
import golfbackend.GolfBackend;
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
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInStartOpensMainOnMe() throws Exception {
        TestAccounts.signInNewAccount("start");

        assertEquals(MainActivity.class.getName(), openedByStart());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_me, main.<BottomNavigationView>requireViewById(R.id.bottom_navigation).getSelectedItemId());
    }
}
