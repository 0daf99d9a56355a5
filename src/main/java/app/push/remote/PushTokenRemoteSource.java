package app.push.remote;

import g.a.b;

public final class PushTokenRemoteSource {

    private final PushRegistrationApi service;

    public PushTokenRemoteSource(PushRegistrationApi service) {
        this.service = service;
    }

    /**
     * Wraps the raw token in a RegisterTokenRequest; no checking or trimming happens here.
     */
    public final b postToken(String token) {
        return service.registerToken(new RegisterTokenRequest(token));
    }
}
