package com.welratix.golf.ui.sign.social;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import app.platform.ThreadUtils;

import e.e.a.b.h.i_2;

import i.f0.c.a;
import i.f0.c.l_2;
import i.f0.d.m_2;

/**
 * Turns the sign-in activity result into exactly one of three callbacks: onSuccess with the id
 * token and access token, onError, or onCancel.
 */
final class GoogleSignInHandler implements GoogleSignInManager.SignInHandler {
    private final Context context;
    private final i.f0.c.p<String, String, i.y> onSuccess;
    private final l_2<Throwable, i.y> onError;
    private final a<i.y> onCancel;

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
                return i.y.a;
            }
        }

        ThreadUtils.runOnIoThread(new FetchTokenAction());
    }

    private static final void invokeOnCancel(a action) {
        i.f0.d.l_2.f(action, "$tmp0");
        action.b();
    }

    private static final void handleSignInFailure(
            GoogleSignInHandler handler,
            Exception exception) {
        i.f0.d.l_2.f(handler, "this$0");
        i.f0.d.l_2.f(exception, "exception");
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
        i.y result = null;
        i.f0.d.l_2.f(handler, "this$0");
        if (account != null) {
            String idToken = account.T0();
            if (idToken != null) {
                handler.fetchAccessToken(idToken,
                        account.o());
                result = i.y.a;
            }
        }
        // result is still null exactly when the token fetch was not started.
        if (result == null) {
            handler.onError
                    .m(new RuntimeException("No id token found"));
        }
    }

    public GoogleSignInHandler(Context context,
            i.f0.c.p<? super String, ? super String, i.y> onSuccess,
            l_2<? super Throwable, i.y> onError, a<i.y> onCancel) {
        i.f0.d.l_2.f(context, "context");
        i.f0.d.l_2.f(onSuccess, "onSuccess");
        i.f0.d.l_2.f(onError, "onError");
        i.f0.d.l_2.f(onCancel, "onCancel");
        this.context = context;
        this.onSuccess = (i.f0.c.p<String, String, i.y>) onSuccess;
        this.onError = (l_2<Throwable, i.y>) onError;
        this.onCancel = onCancel;
    }

    /**
     * Always returns true. resultCode is never read, so cancellation comes only from the task
     * outcome.
     */
    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        i_2<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        a<i.y> onCancel = this.onCancel;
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

    public static final i.f0.c.p getOnSuccess(GoogleSignInHandler handler) {
        return handler.onSuccess;
    }

    public static final l_2 getOnError(GoogleSignInHandler handler) {
        return handler.onError;
    }
}
