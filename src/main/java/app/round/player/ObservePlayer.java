/*
 * Builds a Player for the user supplied by ObserveUserUseCase on a given course. observe turns the
 * user stream and the profile stream into Flowables, combines their latest values and keeps only
 * the first pair. fetchPlayerWithSuggestedTee then asks GetSuggestedTee for that user's tee on the
 * course, and mapToPlayer assembles the Player. The result is a one-shot Single: later user or
 * profile updates are not seen, and an error from any step fails it.
 */
package app.round.player;

import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;

import user.profile.GetProfile;
import user.profile.UserProfile;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ObservePlayer {
    private final ObserveUserUseCase observeUser;
    private final GetSuggestedTee suggestedTee;
    private final GetProfile userProfile;

    public ObservePlayer(ObserveUserUseCase observeUser, GetSuggestedTee getSuggestedTee, GetProfile getUserProfile) {
        Intrinsics.checkNotNullParameter(observeUser, "observeUser");
        Intrinsics.checkNotNullParameter(getSuggestedTee, "getSuggestedTee");
        Intrinsics.checkNotNullParameter(getUserProfile, "getUserProfile");
        this.observeUser = observeUser;
        this.suggestedTee = getSuggestedTee;
        this.userProfile = getUserProfile;
    }

    /**
     * Unpacks the (user, profile) pair emitted by combineLatest. The user's uuid becomes the
     * player id passed to GetSuggestedTee, so the tee comes from that user's own history on
     * courseId.
     */
    private static final SingleSource<Player> fetchPlayerWithSuggestedTee(ObservePlayer this$0, String courseId, Pair $dstr$user$userProfile) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(courseId, "$courseId");
        Intrinsics.checkNotNullParameter($dstr$user$userProfile, "$dstr$user$userProfile");
        User user = (User) $dstr$user$userProfile.getFirst();
        UserProfile userProfile = (UserProfile) $dstr$user$userProfile.getSecond();
        return this$0.suggestedTee.invoke(user.getUuid(), courseId).map(tee -> mapToPlayer(user, userProfile, tee));
    }

    /**
     * Final step: the user and profile are already resolved and the tee has just arrived, so all
     * three go to PlayerMapperKt.toPlayer.
     */
    private static final Player mapToPlayer(User user, UserProfile userProfile, Player.Tee tee) {
        Intrinsics.checkNotNullParameter(tee, "tee");
        Intrinsics.checkNotNullExpressionValue(user, "user");
        Intrinsics.checkNotNullExpressionValue(userProfile, "userProfile");
        return PlayerMapperKt.toPlayer(user, tee, userProfile);
    }

    public final Single<Player> observe(final String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // LATEST backpressure keeps only the newest unconsumed user if the source outpaces
        // downstream. Only the first combined pair is used, so dropped older values never matter.
        io.reactivex.Flowable<User> userFlowable = this.observeUser.observeUser().toFlowable(io.reactivex.BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(userFlowable, "observeUser().toFlowable(BackpressureStrategy.LATEST)");
        io.reactivex.Flowable<UserProfile> profileFlowable = this.userProfile.invoke().toFlowable(io.reactivex.BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(profileFlowable, "getUserProfile().toFlowable(BackpressureStrategy.LATEST)");
        // combineLatest emits only after both the user and the profile have produced a value, so
        // the Single waits for both, and firstElement then cancels both upstreams. If either
        // stream completes before a pair forms, the Maybe is empty and toSingle fails with
        // NoSuchElementException.
        Single<Player> player = io.reactivex.rxkotlin.Flowables.INSTANCE.combineLatest(userFlowable, profileFlowable).firstElement().toSingle().flatMap(pair -> fetchPlayerWithSuggestedTee(this, courseId, pair));
        Intrinsics.checkNotNullExpressionValue(player, "observeUser().toFlowable(BackpressureStrategy.LATEST)\n            .combineLatest(getUserProfile().toFlowable(BackpressureStrategy.LATEST))\n            .firstElement()\n            .toSingle()\n            .flatMap { (user, userProfile) ->\n                getSuggestedTee(user.uuid, courseId)\n                    .map { tee ->\n                        user.toPlayer(tee = tee, userProfile = userProfile)\n                    }\n            }");
        return player;
    }
}
