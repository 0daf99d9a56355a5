package app.push;

import app.push.remote.PushTokenRemoteSource;

import com.google.firebase.messaging.FirebaseMessaging;

import g.a.b;
import g.a.j0.i_2;
import g.a.k0.a;

/**
 * Fetches the device push token from FirebaseMessaging and sends it to the backend through
 * PushTokenRemoteSource.
 */
public final class PushTokenUploader {

    private final PushTokenRemoteSource dataSource;

    public PushTokenUploader(PushTokenRemoteSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Fetches the current push token and uploads it.
     */
    public final void register() {
        // The token arrives in a callback: success hands it to onToken, while a lookup failure is
        // only logged and nothing is uploaded.
        FirebaseMessaging.d().e()
                .h(token -> onToken(this, token))
                .e(error -> logTokenError(error));
    }

    /**
     * Posts the given push [token] to the REST backend.
     */
    public final b postToken(String token) {
        return dataSource.postToken(token);
    }

    private static void logTokenError(Exception e) {
        n.a.a.e(e, "Failed to get push token");
    }

    private static void onToken(PushTokenUploader pushTokenUploader, String token) {
        b upload = pushTokenUploader.postToken(token)
                .w(
                        a.c()
                );
        // Upload in the background, failures are only logged
        i_2.i(upload, UploadFailureLogger.INSTANCE, null, 2, null);
    }
}
