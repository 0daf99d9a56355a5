package com.welratix.golf.ui.sign.social;

import kotlin.jvm.internal.Intrinsics;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import app.platform.ThreadUtils;

import e.e.a.b.h.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the sign-in activity result into exactly one of three callbacks: onSuccess with the id
 * token and access token, onError, or onCancel.
 */
final class GoogleSignInHandler implements GoogleSignInManager.SignInHandler {
    private final Context context;
    private final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onSuccess;
    private final l_2<Throwable, kotlin.Unit> onError;
    private final a<kotlin.Unit> onCancel;

    /**
     * getToken runs on the IO thread. Both success and failure are posted back to the main thread,
     * so onSuccess and onError from this path always run there.
     */
    private void fetchAccessToken(String idToken, Account account) {
        final class FetchTokenAction extends m_2 implements a {
            FetchTokenAction() {
                super(0);
            }

            public final void run() {
                try {
                    String token = GoogleAuthUtil.getToken(getContext(GoogleSignInHandler.this),
                            account, "oauth2:email profile");
                    ThreadUtils.runOnMainThread(new GoogleSignInSuccessAction(
                            GoogleSignInHandler.this, idToken, token));
                } catch (Throwable e) {
                    ThreadUtils.runOnMainThread(new GoogleSignInErrorAction(
                            GoogleSignInHandler.this, e));
                }
            }

            @Override
            public Object b() {
                run();
                return kotlin.Unit.INSTANCE;
            }
        }

        ThreadUtils.runOnIoThread(new FetchTokenAction());
    }

    private static final void invokeOnCancel(a action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.b();
    }

    private static final void handleSignInFailure(
            GoogleSignInHandler handler,
            Exception exception) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Status 12501 means the user cancelled the sign-in.
        if (exception instanceof ApiException && ((ApiException) exception).b() == 12501) {
            handler.onCancel.b();
        } else {
            handler.onError.m(exception);
        }
    }

    /**
     * The token fetch starts only when both the account and its id token are non-null. If either
     * is null, onError receives "No id token found".
     */
    private static final void handleSignInSuccess(
            GoogleSignInHandler handler,
            GoogleSignInAccount account) {
        kotlin.Unit result = null;
        Intrinsics.checkNotNullParameter(handler, "this$0");
        if (account != null) {
            String idToken = account.T0();
            if (idToken != null) {
                handler.fetchAccessToken(idToken,
                        account.o());
                result = kotlin.Unit.INSTANCE;
            }
        }
        // result is still null exactly when the token fetch was not started.
        if (result == null) {
            handler.onError
                    .m(new RuntimeException("No id token found"));
        }
    }

    public GoogleSignInHandler(Context context,
            kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onSuccess,
            l_2<? super Throwable, kotlin.Unit> onError, a<kotlin.Unit> onCancel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        this.context = context;
        this.onSuccess = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) onSuccess;
        this.onError = (l_2<Throwable, kotlin.Unit>) onError;
        this.onCancel = onCancel;
    }

    /**
     * Always returns true. resultCode is never read, so cancellation comes only from the task
     * outcome.
     */
    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        i_2<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        a<kotlin.Unit> onCancel = this.onCancel;
        GoogleSignInHandler handler = this;
        task.a(() -> invokeOnCancel(onCancel))
                .e(e -> handleSignInFailure(handler, e))
                .h(account -> handleSignInSuccess(handler, account));
        return true;
    }

    /**
     * These static accessors let the separate action classes reach private fields.
     */
    public static final Context getContext(GoogleSignInHandler handler) {
        return handler.context;
    }

    public static final kotlin.jvm.functions.Function2 getOnSuccess(GoogleSignInHandler handler) {
        return handler.onSuccess;
    }

    public static final l_2 getOnError(GoogleSignInHandler handler) {
        return handler.onError;
    }
}
