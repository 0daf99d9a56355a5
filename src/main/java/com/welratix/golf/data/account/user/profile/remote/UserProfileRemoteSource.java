/*
 * Thin layer over UserProfileApi. syncProfile either fetches or uploads the full profile, and
 * patchProfile maps a domain update to the patch body before sending it.
 */
package com.welratix.golf.data.account.user.profile.remote;

import user.profile.UserProfileUpdate;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileRemoteSource {

    private final UserProfileApi service;

    public UserProfileRemoteSource(UserProfileApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    private final Single<UserProfileJson> requestSync(UserProfileApi userProfileApi, UserProfileJson userProfileJson) {
        // A null profile means fetch, so getProfile posts with no body; otherwise the given
        // profile is posted in full through putProfile. Both return the server's profile.
        return userProfileJson == null ? userProfileApi.getProfile() : userProfileApi.putProfile(userProfileJson);
    }

    public final Single<UserProfileJson> syncProfile(UserProfileJson userProfile) {
        return requestSync(this.service, userProfile);
    }

    public final Single<UserProfileJson> patchProfile(UserProfileUpdate userProfileUpdate) {
        Intrinsics.checkNotNullParameter(userProfileUpdate, "userProfileUpdate");
        // The patch timestamp is taken when this method is called, not when the Single is
        // subscribed.
        return this.service.patchProfile(UserProfileMapper.toRemote(userProfileUpdate));
    }
}
