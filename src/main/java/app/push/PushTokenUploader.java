/*
 * Fetches the device's Firebase messaging token and sends it to the backend without blocking the
 * caller. register asks FirebaseMessaging for the token. On success, onToken takes the upload from
 * postToken, which goes through PushTokenRemoteSource, runs it on the io scheduler and logs any
 * failure through UploadFailureLogger. A failed token fetch is logged by logTokenError instead.
 * Neither path reports back to the caller.
 */
package app.push;

import app.push.remote.PushTokenRemoteSource;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

public final class PushTokenUploader {

    private final PushTokenRemoteSource dataSource;

    public PushTokenUploader(PushTokenRemoteSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Fetches the current push token and uploads it.
     */
    public final void register() {
        // getToken is asynchronous, so register returns before either listener runs.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> onToken(this, token))
                .addOnFailureListener(error -> logTokenError(error));
    }

    /**
     * Posts the given push [token] to the REST backend.
     */
    public final Completable postToken(String token) {
        // The returned Completable does nothing until it is subscribed; onToken is the caller that
        // subscribes to it.
        return dataSource.postToken(token);
    }

    private static void logTokenError(Exception e) {
        timber.log.Timber.e(e, "Failed to get push token");
    }

    private static void onToken(PushTokenUploader pushTokenUploader, String token) {
        // The subscription's Disposable is not kept, so a started upload cannot be cancelled from
        // here.
        Completable upload = pushTokenUploader.postToken(token)
                .subscribeOn(
                        Schedulers.io()
                );
        // Upload in the background, failures are only logged
        SubscribersKt.subscribeBy(upload, UploadFailureLogger.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }
}
