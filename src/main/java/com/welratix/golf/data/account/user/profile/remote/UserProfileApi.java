package com.welratix.golf.data.account.user.profile.remote;

import g.a.u;

import m.b0.k_2;
import m.b0.o;

/**
 * All three share one path and differ only in body: none, a patch, or a full profile.
 */
public interface UserProfileApi {
    @k_2({"Content-Type: application/json", "Accept: application/json"})
    @o("users/sync")
    u<UserProfileJson> getProfile();

    @k_2({"Content-Type: application/json", "Accept: application/json"})
    @o("users/sync")
    u<UserProfileJson> patchProfile(@m.b0.a UserProfilePatchJson userProfilePatchJson);

    @k_2({"Content-Type: application/json", "Accept: application/json"})
    @o("users/sync")
    u<UserProfileJson> putProfile(@m.b0.a UserProfileJson userProfileJson);
}
