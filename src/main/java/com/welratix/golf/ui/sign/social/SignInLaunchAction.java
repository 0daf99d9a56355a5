/*
 * Deferred job that asks the manager's GoogleSignInClient for its sign-in intent and launches it
 * through the caller's ActivityResultLauncher. GoogleSignInManager.signIn posts it with
 * runOnMainThread after signing out. The result goes to the callback the launcher was registered
 * with, not to this object.
 */
package com.welratix.golf.ui.sign.social;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignInLaunchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final void run() {
        ActivityResultLauncher<Intent> resultLauncher =
                this.resultLauncher;
        Intent intentWithGoogleSignIn =
                GoogleSignInManager.getGoogleSignInClient(manager).getSignInIntent();
        resultLauncher.launch(intentWithGoogleSignIn);
    }

    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }

    final ActivityResultLauncher<Intent> resultLauncher;
    final GoogleSignInManager manager;

    SignInLaunchAction(ActivityResultLauncher<Intent> resultLauncher, GoogleSignInManager manager) {
        super(0);
        this.resultLauncher = resultLauncher;
        this.manager = manager;
    }
}
