package app.push.remote;

import g.a.b;

import m.b0.a;
import m.b0.o;

public interface PushRegistrationApi {
    /**
     * Relative endpoint path; the request body wraps the token being registered.
     */
    @o("users/me/notifications/register")
    b registerToken(@a RegisterTokenRequest request);
}
