/*
 * Declares the Retrofit POST endpoints for account creation, confirmation-email resend and
 * password reset. Each sends its argument as the request body and reports only success or failure
 * through an RxJava Completable.
 */
package app.auth.email;

import app.auth.json.AccountCreationJson;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Completable;

public interface AccountApi {
    @POST("users")
    Completable createUser(@Body AccountCreationJson accountCreation);

    @POST("users/email_validation/resend")
    Completable resendConfirmationEmail(@Body ResendConfirmationEmailRequestJson request);

    @POST("users/password/reset")
    Completable resetPassword(@Body ForgotPasswordRequestJson request);
}
