/*
 * Opens MainActivity, switches to the watch tab and walks the unpaired flow, then flips the paired
 * preference and checks that the same button now leads to the watch settings. The unpaired flow
 * covers carousel page count, the pairing button and layout, and the manual install that sends a
 * store link to the watch node. The paired flag in AppPreferences and the recorded
 * RemoteIntent.SENT list are static state shared across tests, so both are reset before the
 * activity is built.
 */
package com.obnonia.androidapp.tag.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.ids.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.wearable.intent.RemoteIntent;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.watch.settings.WatchSettingsActivity;
import com.welratix.golf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The watch tab: its carousel, the pairing steps, the app installed on the near watch from the store, and once paired the watch settings. */
@RunWith(RobolectricTestRunner.class)
public class WatchFragmentTest {
    @Test
    public void showsTheCarouselInstallsOnTheWatchAndOpensSettingsOncePaired() throws Exception {
        // Reset first so that a paired state left by an earlier test cannot skip the pairing
        // steps.
        AppPreferences.INSTANCE.isPaired().set(false);
        RemoteIntent.SENT.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_watch);
        // Idling lets the tab switch and its fragment run before the pager is looked up.
        ShadowLooper.idleMainLooper();
        // The pager shows one page for each carousel item.
        assertEquals(WatchCarouselKt.getCarouselItems(main).size(), main.<ViewPager>findViewById(R.id.onboarding_pager).getAdapter().getCount());

        TextView pairing = main.findViewById(R.id.pairing_button);
        assertEquals(main.getString(R.string.pair_your_tag_heuer), pairing.getText().toString());
        pairing.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.pairing_layout).getVisibility());

        View install = main.findViewById(R.id.manual_installation);
        // The install entry can appear only after the pairing layout opens, so it is waited for
        // before the click.
        await(() -> install.getVisibility() == View.VISIBLE);
        install.performClick();
        // Exactly one remote intent goes out, aimed at the test watch node and carrying a store
        // link with the market scheme.
        assertEquals(1, RemoteIntent.SENT.size());
        assertEquals(WatchNode.ID, RemoteIntent.SENT.get(0).getStringExtra("nodeId"));
        assertEquals("market", RemoteIntent.SENT.get(0).getData().getScheme());

        // Flipping the stored flag and idling the looper is enough for the open tab to relabel the
        // button.
        AppPreferences.INSTANCE.isPaired().set(true);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.tag_heuer_settings), pairing.getText().toString());
        pairing.performClick();
        assertEquals(WatchSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
