/*
 * Builds one IncompleteUser from the current user and profile. Both repository streams become
 * Flowables, combineLatest pairs their latest values, and each pair is mapped through
 * UserMappersKt.toIncompleteUser. firstOrError then keeps only the first result and ends the
 * subscription.
 */
package app.domain.account.user;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.Flowables;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import user.profile.ProfileRepository;
import user.profile.UserProfile;

public final class UserProfileUseCase {
    private final UserRepository userRepository;
    private final ProfileRepository userProfileRepository;

    public UserProfileUseCase(UserRepository userRepository, ProfileRepository profileRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "userProfileRepository");
        this.userRepository = userRepository;
        this.userProfileRepository = profileRepository;
    }

    /**
     * Unpacks the Pair as (User, UserProfile), the same order in which the two Flowables are
     * passed to combineLatest.
     */
    private static final IncompleteUser observeIncompleteUser$lambda$0(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$user$profile");
        User user = (User) pair.component1();
        UserProfile userProfile = (UserProfile) pair.component2();
        Intrinsics.checkNotNullExpressionValue(user, "user");
        Intrinsics.checkNotNullExpressionValue(userProfile, "profile");
        return UserMappersKt.toIncompleteUser(user, userProfile);
    }

    public final Single<IncompleteUser> observeIncompleteUser() {
        // LATEST keeps only the newest pending item from each source while downstream has not
        // requested more.
        Flowable<User> flowable = this.userRepository.observeUser().toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "userRepository.observeUser().toFlowable(BackpressureStrategy.LATEST)");
        Flowable<UserProfile> flowable2 = this.userProfileRepository.observeProfile().toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable2, "userProfileRepository.getUserProfile().toFlowable(BackpressureStrategy.LATEST)");
        // Nothing is emitted until both sources have produced at least one value; firstOrError
        // then takes the first pair and cancels both sources. If the combined stream completes
        // first, for example when one source completes without ever emitting, the Single fails
        // with NoSuchElementException.
        Single<IncompleteUser> firstOrError = Flowables.INSTANCE.combineLatest(flowable, flowable2).map(pair -> observeIncompleteUser$lambda$0(pair)).firstOrError();
        Intrinsics.checkNotNullExpressionValue(firstOrError, "userRepository.observeUser().toFlowable(BackpressureStrategy.LATEST)\n            .combineLatest(userProfileRepository.getUserProfile().toFlowable(BackpressureStrategy.LATEST))\n            .map { (user, profile) -> user.toIncompleteUser(profile) }\n            .firstOrError()");
        return firstOrError;
    }
}
