/*
 * Deferred job that delivers an ID token and an access token to a GoogleSignInHandler's onSuccess
 * callback. It is built after the access-token fetch succeeds and is passed to
 * ThreadUtils.runOnMainThread.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GoogleSignInSuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final void run() {
        kotlin.jvm.functions.Function2 onSuccess = GoogleSignInHandler.getOnSuccess(handler);
        // Fails before the callback runs if getToken produced a null access token, so onSuccess is
        // never called with a null token.
        Intrinsics.checkNotNullExpressionValue(accessToken, "accessToken");
        onSuccess.invoke(idToken, accessToken);
    }

    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }

    final GoogleSignInHandler handler;
    final String idToken;
    final String accessToken;

    GoogleSignInSuccessAction(GoogleSignInHandler handler, String idToken, String accessToken) {
        super(0);
        this.handler = handler;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
