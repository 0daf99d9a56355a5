/*
 * Exposes build flags fixed once when the class loads, a user-agent string that carries the device
 * SDK level, and a live check of the default locale's country.
 */
package com.obnonia.androidapp.utils;

import android.os.Build;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class ChinaBuildInfo {
    /**
     * The two literals are equal, so this flag is true.
     */
    private static final boolean chinaBuild = Intrinsics.areEqual("china", "china");
    private static final boolean chinaChannel;
    private static final boolean canaryBuild;
    private static final String userAgent;

    static {
        // A case-insensitive comparison of different strings, so this is false, and canaryBuild
        // copies it.
        chinaChannel = StringsKt.equals("china", "canary", true);
        canaryBuild = chinaChannel;
        // On SDK level 33 this yields "golf/2.3.1-le#203011670 Android/33".
        userAgent = Intrinsics.stringPlus("golf/2.3.1-le#203011670 Android/", Build.VERSION.SDK_INT);
    }

    public static final boolean isCanaryBuild() {
        return canaryBuild;
    }

    public static final boolean isChinaBuild() {
        return chinaBuild;
    }

    public static final String getUserAgent() {
        return userAgent;
    }

    public static final boolean isCountryChina() {
        // The check is case-insensitive and reads the default locale on each call.
        return StringsKt.equals(Locale.getDefault().getCountry(), "CN", true);
    }
}
