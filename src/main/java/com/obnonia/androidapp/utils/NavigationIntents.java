/*
 * Builds and launches external intents: map directions from coordinates, a prefilled web contact
 * form, the phone dialer and the store listing. The map helpers turn coordinates into a URL
 * string, openUrl parses it, and openUri starts a VIEW intent. Both openUri and dialNumber add
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. openAppStore always adds that flag,
 * while openContactUs adds none and starts the activity with the intent as built.
 */
package com.obnonia.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.domain.account.user.User;
import app.ids.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class NavigationIntents {
    /**
     * Java's double-to-string conversion ignores locale, so (51.5, -0.12) gives
     * "daddr=51.5,-0.12". Very small values use exponent form, such as 1.0E-4.
     */
    private static final String buildDestinationUrl(double lat, double lng) {
        return "http://maps.google.com/maps?daddr=" + lat + ',' + lng;
    }

    /**
     * saddr is the start point and daddr the destination, e.g. "saddr=1.0,2.0&daddr=3.0,4.0".
     */
    private static final String buildRouteUrl(double srcLat, double srcLng,
                                              double destLat, double destLng) {
        return "http://maps.google.com/maps?saddr=" + srcLat + ',' + srcLng + "&daddr=" + destLat
                + ',' + destLng;
    }

    /**
     * Sends the user to a contact form whose query string is prefilled with account, device and
     * app details. No FLAG_ACTIVITY_NEW_TASK is added here, so the caller's context must be able
     * to start an activity as it is.
     */
    public static final void openContactUs(Context context, User user) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(user, "user");
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
        Locale locale = Locale.ROOT;
        // Lowercasing with Locale.ROOT keeps the result the same whatever the default locale is. A
        // Turkish default would otherwise turn "I" into a dotless i.
        String lowerCase2 = language.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
        String localeString = lowerCase2;
        Object obj = AppPreferences.INSTANCE.isPaired().get();
        Intrinsics.checkNotNullExpressionValue(obj, "IGPreferences.isPaired.get()");
        // Reads the pairing preference as a Boolean, so the form records whether a watch is
        // connected or only the phone app is used.
        String golfDevice = ((Boolean) obj).booleanValue() ? "connected_watch" : "mobile_app_only";
        // The language code becomes the first path segment, e.g. "en" gives
        // /en/smartwatch-connected/contact-us. Uri.Builder percent-encodes each query value, so
        // names and email addresses containing spaces or '@' stay valid.
        Uri uri = new Uri.Builder().scheme("https").authority("www.watchmaker.example")
                .appendPath(localeString)
                .appendPath("smartwatch-connected").appendPath("contact-us")
                .appendQueryParameter("Request", "Golf")
                .appendQueryParameter("Country", user.getCountryCode())
                .appendQueryParameter("Email", user.getEmail())
                .appendQueryParameter("FirstName", user.getFirstName())
                .appendQueryParameter("Surname", user.getLastName())
                .appendQueryParameter("GolfDevice", golfDevice)
                .appendQueryParameter("Language", localeString)
                .appendQueryParameter("PhoneOsVersion", Build.VERSION.RELEASE)
                .appendQueryParameter("TechnicalPhoneModel", Build.BRAND + ' ' + Build.MODEL)
                .appendQueryParameter("GolfAppVersion", "2.3.1-le").build();
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public static final void dialNumber(Context context, String phoneNumber) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(Intrinsics.stringPlus("tel:", phoneNumber)));
        // Starting an activity from a non-Activity context, such as an application or service,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final void navigateTo(Context context, double lat, double lng) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        openUrl(context, buildDestinationUrl(lat, lng));
    }

    public static final void navigateBetween(Context context, double srcLat,
                                             double srcLng, double destLat, double destLng) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        openUrl(context,
                buildRouteUrl(srcLat, srcLng, destLat, destLng));
    }

    public static final void openUri(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
        // The map helpers reach this path through openUrl, so they share openUri's new-task
        // handling.
        openUri(context, parse);
    }

    public static final void openAppStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Returns before any intent is built when the build flag is set.
        if (ChinaBuildInfo.isChinaBuild()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.example.golf"));
        Unit unit = Unit.INSTANCE;
        context.startActivity(intent);
    }
}
