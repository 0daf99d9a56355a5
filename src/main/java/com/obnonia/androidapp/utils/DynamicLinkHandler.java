/*
 * Resolves an incoming intent through Firebase Dynamic Links and reports the outcome to a
 * caller-supplied callback as a RoundState. A resolved link's round_uuid query parameter becomes
 * an Active state, while a missing link, a missing or empty parameter, or a failed lookup all
 * report Empty.
 */
package com.obnonia.androidapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkHandler {
    private final Activity activity;
    private final Function1<RoundState, Unit> onIntentHandled;

    public DynamicLinkHandler(Activity activity, Function1<? super RoundState, Unit> onIntentHandled) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onIntentHandled, "onIntentHandled");
        this.activity = activity;
        // Narrows the wildcard-typed callback to a concrete type; this class only ever invokes it
        // with RoundState values.
        this.onIntentHandled = (Function1<RoundState, Unit>) onIntentHandled;
    }

    public final void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity, data -> {
                    Uri link;
                    String str = null;
                    if (data == null) {
                        link = null;
                    } else {
                        link = data.getLink();
                    }

                    if (link != null) {
                        str = link.getQueryParameter("round_uuid");
                    }

                    // For example, a link ending in "?round_uuid=" yields an empty string and
                    // reports Empty, while "?round_uuid=abc" reports Active("abc").
                    boolean isNullOrEmpty = str == null || str.length() == 0;
                    Function1<RoundState, Unit> onIntentHandled = this.onIntentHandled;
                    RoundState state;
                    if (isNullOrEmpty) {
                        state = RoundState.Empty.instance;
                    } else {
                        state = new RoundState.Active(str);
                    }
                    onIntentHandled.invoke(state);
                })
                .addOnFailureListener(e -> {
                    Intrinsics.checkNotNullParameter(e, "it");
                    onIntentHandled.invoke(RoundState.Empty.instance);
                });
    }
}
