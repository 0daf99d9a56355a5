package app.user.remote;

import io.reactivex.Single;

import m.b0.n_2;

import retrofit2.http.Body;
import retrofit2.http.GET;

/**
 * Both calls use the same relative path, users/me.
 */
public interface UserApi {
    @n_2("users/me")
    Single<UserJson> updateUser(@Body UserPatchJson userPatchJson);

    @GET("users/me")
    Single<UserJson> getUser();
}
