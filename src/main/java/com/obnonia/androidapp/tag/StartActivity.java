/*
 * Routing activity that sends the user to MainActivity when signed in and to AccountActivity
 * otherwise. It forwards the launch intent's data URI and then finishes itself. The sign-in use
 * case is created lazily on first use.
 */
package com.obnonia.androidapp.tag;

import android.content.Intent;
import android.os.Bundle;

import app.domain.account.user.IsUserSignedInUseCase;
import date.format.ThemeApplier;

import com.obnonia.androidapp.tag.account.AccountActivity;
import com.welratix.shared.core.DialogActivity;

import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivity extends DialogActivity {

    /**
     * First built by openNextScreen, which runs on an io thread.
     */
    private final Lazy<IsUserSignedInUseCase> sessionLazy = LazyKt.lazy(SessionProvider.INSTANCE);

    private IsUserSignedInUseCase getSession() {
        return (IsUserSignedInUseCase) this.sessionLazy.getValue();
    }

    private static final void openNextScreen(StartActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = this$0.getSession().isSignedIn() ? new Intent(this$0, MainActivity.class) : new Intent(this$0, AccountActivity.class);
        // Forwarding the data URI lets the next screen act on whatever this one was launched with.
        this$0.startActivity(intent.setData(this$0.getIntent().getData()));
        // Closes this routing screen, so it does not stay behind the next one.
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is set before any views are created.
        ThemeApplier.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        // The sign-in check runs off the main thread
        Schedulers.io().scheduleDirect(() -> openNextScreen(this));
    }
}
