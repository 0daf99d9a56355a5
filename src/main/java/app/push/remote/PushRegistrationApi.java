/*
 * Retrofit interface: registerToken POSTs the request body to a path relative to the configured
 * base URL and completes without a value.
 */
package app.push.remote;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushRegistrationApi {
    @POST("users/me/notifications/register")
    Completable registerToken(@Body RegisterTokenRequest request);
}
