/*
 * Turns a UserProfileUpdate into the patch body. The timestamp is Clock.nowMillis() divided by
 * 1000 and truncated, so 12_999 gives 12. Mask 2 leaves the picture data null, and the picture
 * uuid and handicap are copied from the update.
 */
package com.welratix.golf.data.account.user.profile.remote;

import user.profile.UserProfileUpdate;
import app.cache.store.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileMapper {

    public static final UserProfilePatchJson toRemote(UserProfileUpdate $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        return new UserProfilePatchJson(Clock.nowMillis() / 1000, null, $receiver.getPictureUuid(), $receiver.getHandicapIndex(), 2, null);
    }
}
