/*
 * Passes a link that Dynamic Links does not resolve to DynamicLinkHandler and collects every state
 * the handler reports through its callback. After the main looper is idled, exactly one state must
 * have arrived: RoundState.Empty.
 */
package com.obnonia.androidapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A link that Dynamic Links does not resolve opens no round (a shared round's link opens it: ShareRoundTest). */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkHandlerTest {
    @Test
    public void unresolvedLinkOpensNoRound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RoundState> states = new ArrayList<>();
        new DynamicLinkHandler(activity, state -> {
            states.add(state);
            // The callback is a Kotlin function type, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        }).handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://golf.example/news/r-42")));
        // The state is reported after posted work runs, so the looper is idled before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(RoundState.Empty.instance), states);
    }
}
