/*
 * Retrofit service for the profile sync endpoint. All three calls POST JSON to users/sync and
 * return the server's profile as a Single. getProfile sends no body, patchProfile sends a partial
 * update, and putProfile sends a full profile.
 */
package com.welratix.golf.data.account.user.profile.remote;

import io.reactivex.Single;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserProfileApi {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/sync")
    Single<UserProfileJson> getProfile();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/sync")
    Single<UserProfileJson> patchProfile(@retrofit2.http.Body UserProfilePatchJson userProfilePatchJson);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/sync")
    Single<UserProfileJson> putProfile(@retrofit2.http.Body UserProfileJson userProfileJson);
}
