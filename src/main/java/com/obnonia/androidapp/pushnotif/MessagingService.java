/*
 * Firebase messaging service. Data messages carrying a "t" key start sync work through
 * PushNotificationService, and other messages get the parent's default handling. A refreshed
 * device token is posted to the backend in the background.
 */
package com.obnonia.androidapp.pushnotif;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.schedulers.Schedulers;

public final class MessagingService extends FirebaseMessagingService {

    private final RemoteApi remoteApi = RemoteApi.INSTANCE;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if ((remoteMessage.getData()).containsKey("t")) {
            String type = (remoteMessage.getData()).get("t");
            // The key may be present with a null value, which is ignored. A non-numeric value
            // makes parseInt throw NumberFormatException.
            if (type != null) {
                PushNotificationService.companion.showNotification(this, Integer.parseInt(type));
            }
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNewToken(String token) {
        // subscribeOn moves the upload onto the io scheduler, off the thread calling onNewToken.
        // Failures go to TokenUploadErrorHandler, and success does nothing.
        Completable upload = RemoteApi.syncServiceOf(remoteApi).postToken(token)
            .subscribeOn(Schedulers.io());
        SubscribersKt.subscribeBy(upload, TokenUploadErrorHandler.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }
}
