/*
 * Maps between account and profile shapes. A User plus a UserProfile merge into an IncompleteUser,
 * and a UserCompletion splits into a UserProfileUpdate and a UserUpdate.
 */
package app.domain.account.user;

import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;
import user.profile.UserProfileUpdate;

public final class UserMappersKt {
    public static final IncompleteUser toIncompleteUser(User user, UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Intrinsics.checkNotNullParameter(userProfile, "profile");
        // The plain boolean is boxed with Boolean.valueOf, so subscribeToNewsletter is never null
        // in results built here, even though IncompleteUser allows null.
        return new IncompleteUser(user.getFirstName(), user.getLastName(), user.getGender(), user.getCountryCode(), user.getBirthDate(), userProfile.getHandicapIndex(), userProfile.getPictureUuid(), Boolean.valueOf(user.getHasNewsletterSubscription()));
    }

    public static final UserProfileUpdate toUserProfileUpdate(UserCompletion userCompletion) {
        Intrinsics.checkNotNullParameter(userCompletion, "<this>");
        // Only the handicap index and picture id go to the profile update. toUserUpdate takes the
        // name, gender, country, birth date and newsletter values instead.
        return new UserProfileUpdate(userCompletion.getHandicapIndex(), userCompletion.getPictureUuid());
    }

    public static final UserUpdate toUserUpdate(UserCompletion userCompletion) {
        Intrinsics.checkNotNullParameter(userCompletion, "<this>");
        return new UserUpdate(userCompletion.getFirstName(), userCompletion.getLastName(), userCompletion.getGender(), userCompletion.getCountryCode(), userCompletion.getBirthDate(), userCompletion.getSubscribeToNewsletter());
    }
}
