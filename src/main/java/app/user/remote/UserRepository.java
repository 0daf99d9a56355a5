/*
 * Thin layer over UserApi that fetches the current user or sends partial updates. Each call
 * returns the Rx type from the API, except optInNewsletter, which reduces it to a Completable.
 */
package app.user.remote;

import app.domain.account.user.UserUpdate;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    private final UserApi userService;

    public UserRepository(UserApi userApi) {
        Intrinsics.checkNotNullParameter(userApi, "service");
        this.userService = userApi;
    }

    public final Single<UserJson> getUser() {
        return this.userService.getUser();
    }

    public final Completable optInNewsletter(boolean z) {
        // Mask 1919 sets every bit except 128. Only hasNewsletterSubscription is sent as given;
        // the other fields are null and the legal lists are empty. ignoreElement then drops the
        // returned user, keeping only success or error.
        Completable completable = this.userService.updateUser(new UserPatchJson(null, null, null, null, null, null, null, Boolean.valueOf(z), null, null, null, 1919, null)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "service.updateUser(UserPatchJson(hasNewsletterSubscription = optIn)).ignoreElement()");
        return completable;
    }

    /**
     * Sends the patch exactly as built by the caller, with no mapping.
     */
    public final Single<UserJson> updateUser(UserPatchJson userPatchJson) {
        Intrinsics.checkNotNullParameter(userPatchJson, "patch");
        return this.userService.updateUser(userPatchJson);
    }

    /**
     * Maps the domain update through UserPatchMapper first, so id, phone number and edit date are
     * always null in this request.
     */
    public final Single<UserJson> updateUserFromProfile(UserUpdate userUpdate) {
        Intrinsics.checkNotNullParameter(userUpdate, "patch");
        return this.userService.updateUser(UserPatchMapper.toUserPatchJson(userUpdate));
    }
}
