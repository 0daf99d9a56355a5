package com.welratix.golf.data.account.authentication.sso;

import android.content.ContentResolver;
import android.net.Uri;

import i.f0.c.l_2;
import i.y;

import n.a.a;

public final class SsoAccountQuery {
    /**
     * Starts the query and returns at once; the result arrives later through onResult.
     */
    public static final void queryAccount(ContentResolver $receiver, String authority, l_2<? super SsoSharedAccount, y> onResult) {
        i.f0.d.l_2.f($receiver, "<this>");
        i.f0.d.l_2.f(authority, "authority");
        i.f0.d.l_2.f(onResult, "onResult");
        a.f("Starting Query");
        new AccountQueryHandler($receiver, onResult).startQuery(1, null, Uri.parse("content://" + authority + "/account"), null, null, null, null);
    }
}
