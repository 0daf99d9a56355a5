/*
 * Answers pairing token requests from a wearable node. handleMessage keeps only TOKENREQUEST
 * messages, exchangeToken asks the auth repository for a token, and the error or success handler
 * builds a protobuf reply that sendBytes delivers back to the same node through the Wearable
 * message client. The repository and configuration are static fields, read once when the class
 * loads and shared by every call.
 */
package com.obnonia.androidapp.application;

import android.annotation.SuppressLint;
import android.content.Context;

import app.auth.repository.AuthRepository;
import app.auth.repository.AuthRepositoryHolder;
import app.auth.json.TokenJson;
import app.config.ApplicationConfiguration;
import app.sync2.PairingMessage;
import app.common.device.DeviceType;
import app.wear.transport.LinkTypesKt;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Wearable;
import com.welratix.golf.data.app.config.ProductionEnvironment;

import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class PairingMessageSender {

    /**
     * Shared instance through which the handler classes send their replies.
     */
    public static final PairingMessageSender INSTANCE = new PairingMessageSender();

    private PairingMessageSender() {}

    private static final AuthRepository authenticationRepository = AuthRepositoryHolder.INSTANCE.getRepository();
    private static final ApplicationConfiguration appConfig = ProductionEnvironment.INSTANCE.getConfiguration();

    /**
     * Lets the success handler put this configuration's backend URLs into the token reply.
     */
    public static ApplicationConfiguration getAppConfig()
    {
        return appConfig;
    }

    private void sendToNode(byte[] bytes, Context context, String nodeId) {
        try {
            // Blocks the calling thread until the Wearable send task completes; the message path
            // is the link key for the GOLF device type.
            Tasks.await(
                    Wearable.getMessageClient(context).sendMessage(
                            nodeId,
                            LinkTypesKt.getLinkKey(DeviceType.GOLF),
                            bytes
                    )
            );
        } catch (ExecutionException | InterruptedException e) {
            // A failed or interrupted send becomes an unchecked exception that is thrown into the
            // calling handler.
            throw new RuntimeException(e);
        }
    }

    /**
     * Silences lint about the ignored Disposable from subscribeBy; results reach the node only
     * through the two handlers.
     */
    @SuppressLint("CheckResult")
    private void exchangeToken(
            Context context,
            PairingMessage.TokenRequest tokenRequest,
            String nodeId
    ) {
        // The exchange is keyed on the client id carried in the request, and its work starts on
        // the io scheduler.
        Single<TokenJson> tokenSingle =
                authenticationRepository.exchangeToken(tokenRequest.getClientId()).subscribeOn(Schedulers.io());
        // The error handler comes first and the success handler second, matching subscribeBy's
        // onError and onSuccess parameter order.
        SubscribersKt.subscribeBy(
                tokenSingle,
                new TokenExchangeErrorHandler(context, nodeId),
                new TokenExchangeSuccessHandler(context, nodeId)
        );
    }

    public void handleMessage(Context context, PairingMessage msg, String nodeId) {
        PairingMessage.MsgCase msgCase = msg.getMsgCase();
        // Every other message case is dropped without a reply.
        if (msgCase == PairingMessage.MsgCase.TOKENREQUEST) {
            PairingMessage.TokenRequest tokenRequest = msg.getTokenRequest();
            Intrinsics.checkNotNullExpressionValue(tokenRequest, "msg.tokenRequest");
            this.exchangeToken(context, tokenRequest, nodeId);
        }
    }

    /**
     * Static bridge that lets the handler classes reach the private sendToNode on the given
     * instance.
     */
    public static void sendBytes(
            PairingMessageSender ths, byte[] bytes, Context context, String nodeId
    ) {
        ths.sendToNode(bytes, context, nodeId);
    }
}
