/*
 * Deferred job that hands a stored Throwable to a GoogleSignInHandler's onError callback when
 * invoked. GoogleSignInHandler builds one when the access-token fetch fails and passes it to
 * ThreadUtils.runOnMainThread.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GoogleSignInErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final void run() {
        GoogleSignInHandler.getOnError(handler).invoke(throwable);
    }

    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }

    final GoogleSignInHandler handler;
    final Throwable throwable;

    GoogleSignInErrorAction(GoogleSignInHandler handler, Throwable throwable) {
        super(0);
        this.handler = handler;
        this.throwable = throwable;
    }
}
