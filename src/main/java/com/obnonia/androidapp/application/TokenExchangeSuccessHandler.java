/*
 * Success callback for the pairing token exchange. It sets the shared token flag to true, then
 * builds the token response from the received token and the sender's static configuration and
 * sends it to the requesting node. invoke is the Function1 entry point that subscribeBy calls.
 */
package com.obnonia.androidapp.application;

import android.content.Context;

import app.auth.json.TokenJson;
import app.ids.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked when the token exchange
 * was successful. Sends the token response back to the node.
 */
final class TokenExchangeSuccessHandler extends Lambda<Unit> implements Function1<TokenJson, Unit> {

    private final Context context;
    private final String nodeId;

    TokenExchangeSuccessHandler(Context context, String nodeId) {
        super(1);
        this.context = context;
        this.nodeId = nodeId;
    }

    public final void onSuccess(TokenJson jwtToken) {
        Boolean tokenAvailable = Boolean.TRUE;
        // The flag is written before sending, so it stays true even if the blocking send
        // afterwards throws.
        AppPreferences.INSTANCE.getTokenFlag().set(tokenAvailable);
        // Sending blocks the callback's thread until the Wearable task finishes.
        PairingMessageSender.sendBytes(
                PairingMessageSender.INSTANCE,
                PairingMessageBuilder.tokenResponseMessage(
                        jwtToken,
                        PairingMessageSender.getAppConfig()
                ),
                this.context,
                        this.nodeId
        );
    }

    @Override
    public Unit invoke(TokenJson jwtToken) {
        onSuccess(jwtToken);
        return Unit.INSTANCE;
    }
}
