/*
 * Saves a UserCompletion in two steps. Its handicap index and picture id go to
 * ProfileRepository.updateProfile; then the name, gender, country, birth date and newsletter
 * choice go to UserRepository.updateUser.
 */
package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import user.profile.ProfileRepository;

public final class UpdateUserCompletionUseCase {
    private final UserRepository userRepository;
    private final ProfileRepository userProfileRepository;

    public UpdateUserCompletionUseCase(UserRepository userRepository, ProfileRepository profileRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "userProfileRepository");
        this.userRepository = userRepository;
        this.userProfileRepository = profileRepository;
    }

    public final Completable updateUserCompletion(UserCompletion userCompletion) {
        Intrinsics.checkNotNullParameter(userCompletion, "userCompletion");
        // andThen subscribes to the user update only after the profile update completes, so a
        // profile failure ends the chain and the user update is never subscribed. Both update
        // objects are mapped now, before either Completable runs.
        Completable andThen = this.userProfileRepository.updateProfile(UserMappersKt.toUserProfileUpdate(userCompletion)).andThen(this.userRepository.updateUser(UserMappersKt.toUserUpdate(userCompletion)));
        Intrinsics.checkNotNullExpressionValue(andThen, "userProfileRepository.updateRemoteUserProfile(userCompletion.toUserProfileUpdate())\n            .andThen(userRepository.updateRemoteUser(userCompletion.toUserUpdate()))");
        return andThen;
    }
}
