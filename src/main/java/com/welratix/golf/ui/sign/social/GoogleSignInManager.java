/*
 * Starts Google sign-in and signs out through a GoogleSignInClient configured to request an ID
 * token for the given server client ID plus the user's email. signIn first signs out any
 * previously signed-in account inside a background job, then launches the client's sign-in intent
 * through the caller's ActivityResultLauncher. It returns a GoogleSignInHandler holding the
 * caller's callbacks straight away. The caller must forward the launcher's result to that
 * handler's onActivityResult, because the manager never sees the result itself. When the masked
 * constructor omits the client ID, it is read from the google_signin_server_key string resource.
 */
package com.welratix.golf.ui.sign.social;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.platform.ThreadUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welratix.golf.R;

public final class GoogleSignInManager {
    private final Context context;
    /**
     * Built once in the constructor; SignInLaunchAction reads it through getGoogleSignInClient to
     * obtain the sign-in intent.
     */
    private final GoogleSignInClient googleSignInClient;

    public GoogleSignInManager(Context context, String clientId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.context = context;
        GoogleSignInClient client = GoogleSignIn.getClient(context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId).requestEmail().build());
        Intrinsics.checkNotNullExpressionValue(client,
                "getClient(\n            /* context = */ context,\n            /* options = */ GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)\n                .requestIdToken(clientId)\n                .requestEmail()\n                .build()\n        )");
        this.googleSignInClient = client;
    }

    /**
     * Returns null when GoogleSignIn reports no last signed-in account, so signOut has nothing to
     * wait for. Otherwise it returns the client's pending sign-out task.
     */
    private Task<Void> signOutAsync() {
        GoogleSignInAccount signInAcc = GoogleSignIn.getLastSignedInAccount(context);
        return (signInAcc == null) ? null : googleSignInClient.signOut();
    }

    /**
     * Blocks the calling thread with Tasks.await until sign-out finishes, and rethrows
     * ExecutionException or InterruptedException wrapped in RuntimeException. Tasks.await must not
     * run on the main thread, and signIn therefore calls this from its background job.
     */
    public final void signOut() {
        Task<Void> signOut = signOutAsync();
        if (signOut != null) {
            try {
                Void result = Tasks.await(signOut);
            } catch (ExecutionException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns before the sign-in screen appears, because sign-out and launch happen later through
     * runOnIoThread and runOnMainThread. No callback fires until the caller routes the activity
     * result to the returned handler.
     */
    public final SignInHandler signIn(ActivityResultLauncher<Intent> resultLauncher,
            kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError, kotlin.jvm.functions.Function0<kotlin.Unit> onCancel,
            kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        final class SignInAction extends Lambda implements kotlin.jvm.functions.Function0 {
            SignInAction() {
                super(0);
            }

            public final void run() {
                // signOut waits on its task, so sign-out has finished before the launch job is
                // posted.
                signOut();
                ThreadUtils.runOnMainThread(new SignInLaunchAction(resultLauncher,
                        GoogleSignInManager.this));
            }

            @Override
            public Object invoke() {
                run();
                return kotlin.Unit.INSTANCE;
            }
        }
        ThreadUtils.runOnIoThread(new SignInAction());
        return new GoogleSignInHandler(context, onSuccess, onError, onCancel);
    }

    // Kotlin default-argument constructor: bit 2 of the mask means clientId was omitted.
    public GoogleSignInManager(Context context, String clientId, int mask,
            DefaultConstructorMarker marker) {
        this(context, defaultClientId(context, clientId, mask));
    }

    /**
     * When bit 2 of mask is set, clientId is replaced by the string resource whatever was passed;
     * for example, mask 2 with a null clientId yields the resource value, while mask 0 keeps
     * clientId. The main constructor then null-checks the result.
     */
    private static String defaultClientId(Context context, String clientId, int mask) {
        if ((mask & 2) != 0) {
            clientId = context.getString(R.string.google_signin_server_key);
            // The long string is only the message reported if getString returned null.
            Intrinsics.checkNotNullExpressionValue(clientId, "class GoogleSignInManager(\n    private val context: Context,\n    clientId: String = context.getString(R.string.google_signin_server_key)\n) {\n\n    private val googleSignInClient: GoogleSignInClient =\n        GoogleSignIn.getClient(\n            /* context = */ context,\n            /* options = */ GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)\n                .requestIdToken(clientId)\n                .requestEmail()\n                .build()\n        )\n\n\n    @Suppress(\"DEPRECATION\")\n    fun signIn(\n        resultLauncher: ActivityResultLauncher<Intent>,\n        onError: (Throwable) -> Unit = {},\n        onCancel: () -> Unit = {},\n        onSuccess: (idToken: String, accessToken: String) -> Unit\n    ): SignInHandler {\n        inBackground {\n            signOut()\n            onMainThread {\n                resultLauncher.launch(googleSignInClient.signInIntent)\n            }\n        }\n        return GoogleSignInHandler(context, onSuccess, onError, onCancel)\n    }\n\n    fun signOut() {\n        signOutAsync()?.let { Tasks.await(it) }\n    }\n\n    private fun signOutAsync(): Task<Void>? =\n        GoogleSignIn.getLastSignedInAccount(context)?.let {\n            googleSignInClient.signOut()\n        }\n\n\n    interface SignInHandler {\n        fun onActivityResult(resultCode: Int, data: Intent?): Boolean\n    }\n}");
        }
        return clientId;
    }

    /**
     * Static accessor that gives SignInLaunchAction the client from which it takes the sign-in
     * intent.
     */
    public static final GoogleSignInClient getGoogleSignInClient(GoogleSignInManager manager) {
        return manager.googleSignInClient;
    }

    /**
     * Contract for the object signIn returns; implementations receive the launcher's result code
     * and intent.
     */
    public interface SignInHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
