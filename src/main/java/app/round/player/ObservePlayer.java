package app.round.player;

import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;

import user.profile.GetProfile;
import user.profile.UserProfile;

import g.a.u;
import g.a.y;

import i.f0.d.l_2;
import i.o;

/**
 * Builds the current user's Player for a course from the user, the user profile and the suggested
 * tee.
 */
public final class ObservePlayer {
    private final ObserveUserUseCase observeUser;
    private final GetSuggestedTee suggestedTee;
    private final GetProfile userProfile;

    public ObservePlayer(ObserveUserUseCase observeUser, GetSuggestedTee getSuggestedTee, GetProfile getUserProfile) {
        l_2.f(observeUser, "observeUser");
        l_2.f(getSuggestedTee, "getSuggestedTee");
        l_2.f(getUserProfile, "getUserProfile");
        this.observeUser = observeUser;
        this.suggestedTee = getSuggestedTee;
        this.userProfile = getUserProfile;
    }

    /**
     * The pair's first element is read as the User and the second as the UserProfile, so the
     * combine in observe must keep the user stream first. The tee is looked up by the user's uuid.
     */
    private static final y<Player> fetchPlayerWithSuggestedTee(ObservePlayer this$0, String courseId, o $dstr$user$userProfile) {
        l_2.f(this$0, "this$0");
        l_2.f(courseId, "$courseId");
        l_2.f($dstr$user$userProfile, "$dstr$user$userProfile");
        User user = (User) $dstr$user$userProfile.a();
        UserProfile userProfile = (UserProfile) $dstr$user$userProfile.b();
        return this$0.suggestedTee.invoke(user.getUuid(), courseId).t(tee -> mapToPlayer(user, userProfile, tee));
    }

    /**
     * The resulting Player always has isMe set, since the mapper passes true.
     */
    private static final Player mapToPlayer(User user, UserProfile userProfile, Player.Tee tee) {
        l_2.f(tee, "tee");
        l_2.e(user, "user");
        l_2.e(userProfile, "userProfile");
        return PlayerMapperKt.toPlayer(user, tee, userProfile);
    }

    /**
     * Both sources become streams with the LATEST backpressure strategy and are combined. The
     * combined pair then drives the tee lookup and the Player mapping.
     */
    public final u<Player> observe(final String courseId) {
        l_2.f(courseId, "courseId");
        g.a.f_2<User> userFlowable = this.observeUser.invoke().A0(g.a.a.LATEST);
        l_2.e(userFlowable, "observeUser().toFlowable(BackpressureStrategy.LATEST)");
        g.a.f_2<UserProfile> profileFlowable = this.userProfile.invoke().A0(g.a.a.LATEST);
        l_2.e(profileFlowable, "getUserProfile().toFlowable(BackpressureStrategy.LATEST)");
        u<Player> player = g.a.j0.b.a(userFlowable, profileFlowable).D().C().m(pair -> fetchPlayerWithSuggestedTee(this, courseId, pair));
        l_2.e(player, "observeUser().toFlowable(BackpressureStrategy.LATEST)\n            .combineLatest(getUserProfile().toFlowable(BackpressureStrategy.LATEST))\n            .firstElement()\n            .toSingle()\n            .flatMap { (user, userProfile) ->\n                getSuggestedTee(user.uuid, courseId)\n                    .map { tee ->\n                        user.toPlayer(tee = tee, userProfile = userProfile)\n                    }\n            }");
        return player;
    }
}
