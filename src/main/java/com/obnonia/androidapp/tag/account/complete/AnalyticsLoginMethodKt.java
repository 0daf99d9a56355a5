/*
 * Maps a stored login-method string to its analytics counterpart by comparing it with each
 * LoginMethod value.
 */
package com.obnonia.androidapp.tag.account.complete;

import com.obnonia.androidapp.application.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLoginMethodKt {

    public static final Analytics.LoginMethod toAnalyticsMethod(String loginMethod) {
        return mapLoginMethod(loginMethod);
    }

    private static final Analytics.LoginMethod mapLoginMethod(String loginMethod) {
        // For example "google" maps to GOOGLE; areEqual is null-safe, so null or unknown input
        // falls through all three checks to null.
        return Intrinsics.areEqual(loginMethod, LoginMethod.EMAIL_PASSWORD.getValue()) ? Analytics.LoginMethod.EMAIL_PASSWORD
                : Intrinsics.areEqual(loginMethod, LoginMethod.GOOGLE.getValue()) ? Analytics.LoginMethod.GOOGLE
                : Intrinsics.areEqual(loginMethod, LoginMethod.COMPANION.getValue()) ? Analytics.LoginMethod.COMPANION : null;
    }
}
