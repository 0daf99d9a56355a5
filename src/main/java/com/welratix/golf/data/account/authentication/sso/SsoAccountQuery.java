/*
 * Starts an asynchronous query for the account row of a given content-provider authority and
 * routes the result to onResult through an AccountQueryHandler.
 */
package com.welratix.golf.data.account.authentication.sso;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import timber.log.Timber;

public final class SsoAccountQuery {
    public static final void queryAccount(ContentResolver $receiver, String authority, kotlin.jvm.functions.Function1<? super SsoSharedAccount, Unit> onResult) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        Timber.i("Starting Query");
        new AccountQueryHandler($receiver, onResult).startQuery(1, null, Uri.parse("content://" + authority + "/account"), null, null, null, null);
    }
}
