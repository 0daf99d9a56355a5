package com.obnonia.androidapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.obnonia.androidapp.application.ShadowFirebaseApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseApp.class)
public class DynamicLinkHandlerTest {
    private List<RoundState> handle(String deepLink) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (deepLink != null) {
            // what Play services puts in the intent of an app opened from a dynamic link
            DynamicLinkData data = new DynamicLinkData("https://golf.page.link/r", deepLink, 0, 1L, new Bundle(), null);
            SafeParcelableSerializer.serializeToIntentExtra(data, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        }
        List<RoundState> states = new ArrayList<>();
        new DynamicLinkHandler(activity, state -> {
            states.add(state);
            return kotlin.Unit.INSTANCE;
        }).handleIntent(intent);
        ShadowLooper.idleMainLooper();
        return states;
    }

    @Test
    public void sharedRoundLinkOpensThatRoundOtherwiseNone() {
        List<RoundState> shared = handle("https://golf.example/rounds?round_uuid=r-42");
        assertEquals(1, shared.size());
        assertEquals("r-42", ((RoundState.Active) shared.get(0)).getRoundUuid());

        assertSame(RoundState.Empty.instance, handle("https://golf.example/rounds?round_uuid=").get(0));
    }
}
