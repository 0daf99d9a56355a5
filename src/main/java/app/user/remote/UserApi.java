/*
 * Retrofit endpoints that read the current user and partially update it at users/me, each
 * returning a Single.
 */
package app.user.remote;

import io.reactivex.Single;

import retrofit2.http.PATCH;

import retrofit2.http.Body;
import retrofit2.http.GET;

public interface UserApi {
    @PATCH("users/me")
    Single<UserJson> updateUser(@Body UserPatchJson userPatchJson);

    @GET("users/me")
    Single<UserJson> getUser();
}
