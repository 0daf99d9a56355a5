/*
 * Turns the result of a Google sign-in activity into exactly one caller callback: onCancel,
 * onError or onSuccess(idToken, accessToken). onActivityResult reads the signed-in account task
 * from the result intent and attaches cancel, failure and success listeners to it. On success the
 * account's ID token is required, and an OAuth access token for the email and profile scopes is
 * then fetched through GoogleAuthUtil inside a job handed to ThreadUtils.runOnIoThread. The
 * outcome of that fetch is posted back through ThreadUtils.runOnMainThread as a
 * GoogleSignInSuccessAction or GoogleSignInErrorAction, which read the callbacks through this
 * class's static accessors.
 */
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

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GoogleSignInHandler implements GoogleSignInManager.SignInHandler {
    private final Context context;
    /**
     * Receives the ID token first and the access token second.
     */
    private final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onSuccess;
    private final Function1<Throwable, kotlin.Unit> onError;
    private final Function0<kotlin.Unit> onCancel;

    /**
     * GoogleAuthUtil.getToken blocks, so the fetch runs inside a job handed to runOnIoThread. This
     * method returns at once, and the result arrives later through one of the two posted actions.
     */
    private void fetchAccessToken(String idToken, Account account) {
        final class FetchTokenAction extends Lambda implements Function0 {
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
            public Object invoke() {
                run();
                return kotlin.Unit.INSTANCE;
            }
        }

        ThreadUtils.runOnIoThread(new FetchTokenAction());
    }

    /**
     * Static bridge used by the cancel listener: it null-checks the callback and invokes it.
     */
    private static final void invokeOnCancel(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    private static final void handleSignInFailure(
            GoogleSignInHandler handler,
            Exception exception) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Status 12501 means the user cancelled the sign-in.
        if (exception instanceof ApiException && ((ApiException) exception).getStatusCode() == 12501) {
            handler.onCancel.invoke();
        } else {
            // Every other failure goes here, for example an ApiException with any other status
            // code or an exception that is not an ApiException.
            handler.onError.invoke(exception);
        }
    }

    /**
     * A missing account and a missing ID token both end in onError. The result flag is set only
     * once the token fetch has started, so an account whose getIdToken() returns null leaves it
     * null and produces "No id token found".
     */
    private static final void handleSignInSuccess(
            GoogleSignInHandler handler,
            GoogleSignInAccount account) {
        kotlin.Unit result = null;
        Intrinsics.checkNotNullParameter(handler, "this$0");
        if (account != null) {
            String idToken = account.getIdToken();
            if (idToken != null) {
                handler.fetchAccessToken(idToken,
                        account.getAccount());
                result = kotlin.Unit.INSTANCE;
            }
        }
        if (result == null) {
            handler.onError
                    .invoke(new RuntimeException("No id token found"));
        }
    }

    /**
     * The callbacks are stored as given. The casts only narrow the wildcard generics so the fields
     * can be invoked directly with String and Throwable arguments.
     */
    public GoogleSignInHandler(Context context,
            kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onSuccess,
            Function1<? super Throwable, kotlin.Unit> onError, Function0<kotlin.Unit> onCancel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        this.context = context;
        this.onSuccess = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) onSuccess;
        this.onError = (Function1<Throwable, kotlin.Unit>) onError;
        this.onCancel = onCancel;
    }

    /**
     * resultCode is never read; the outcome comes entirely from the intent through
     * GoogleSignIn.getSignedInAccountFromIntent. The method always returns true. Listeners added
     * without an executor are run by the Task API on the main thread.
     */
    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        Function0<kotlin.Unit> onCancel = this.onCancel;
        GoogleSignInHandler handler = this;
        task.addOnCanceledListener(() -> invokeOnCancel(onCancel))
                .addOnFailureListener(e -> handleSignInFailure(handler, e))
                .addOnSuccessListener(account -> handleSignInSuccess(handler, account));
        return true;
    }

    /**
     * These package-level accessors let the separate action classes reach the private fields:
     * getContext serves the token fetch, and getOnSuccess and getOnError serve the posted results.
     */
    public static final Context getContext(GoogleSignInHandler handler) {
        return handler.context;
    }

    public static final kotlin.jvm.functions.Function2 getOnSuccess(GoogleSignInHandler handler) {
        return handler.onSuccess;
    }

    public static final Function1 getOnError(GoogleSignInHandler handler) {
        return handler.onError;
    }
}
