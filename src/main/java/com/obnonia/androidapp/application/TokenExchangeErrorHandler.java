/*
 * Error callback for the pairing token exchange. Whatever the throwable is, it first sets the
 * shared token flag to false and then replies to the requesting node with the fixed network-error
 * message. Implementing Function1 lets subscribeBy call it through invoke.
 */
package com.obnonia.androidapp.application;

import android.content.Context;

import app.ids.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked when the token exchange
 * failed. Sends a network error back to the node.
 */
final class TokenExchangeErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    private final Context context;
    private final String nodeId;

    TokenExchangeErrorHandler(Context context, String nodeId) {
        // Arity 1 for Kotlin's Lambda base, matching the single Throwable argument.
        super(1);
        this.context = context;
        this.nodeId = nodeId;
    }

    public final void onError(Throwable throwable) {
        Boolean tokenAvailable = Boolean.FALSE;
        // A null throwable throws here, before the flag is written or anything is sent.
        Intrinsics.checkNotNullParameter(throwable, "it");
        AppPreferences.INSTANCE.getTokenFlag().set(tokenAvailable);
        PairingMessageSender.sendBytes(
                PairingMessageSender.INSTANCE,
                PairingMessageBuilder.networkErrorMessage(),
                this.context,
                this.nodeId
        );
    }

    @Override
    public Unit invoke(Throwable throwable) {
        onError(throwable);
        return Unit.INSTANCE;
    }
}
