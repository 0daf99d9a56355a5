/*
 * Wraps a raw token string in RegisterTokenRequest and returns the API's Completable unchanged,
 * adding no scheduling or error handling of its own.
 */
package app.push.remote;

import io.reactivex.Completable;

public final class PushTokenRemoteSource {

    private final PushRegistrationApi service;

    public PushTokenRemoteSource(PushRegistrationApi service) {
        this.service = service;
    }

    public final Completable postToken(String token) {
        return service.registerToken(new RegisterTokenRequest(token));
    }
}
