/*
 * Converts a User, a chosen Tee and the user's profile into a Player that is always marked as the
 * current user (isMe true). The handicap and picture come from the profile, with fallbacks when
 * they are absent.
 */
package app.round.player;

import app.domain.account.user.User;

import user.profile.UserProfile;

import result.ImageSource;

public final class PlayerMapperKt {
    public static final Player toPlayer(User $this$toPlayer, Player.Tee tee, UserProfile userProfile) {
        return createPlayer($this$toPlayer, tee, userProfile);
    }

    private static final Player createPlayer(User $this$createPlayer, Player.Tee tee, UserProfile userProfile) {
        Player.Handicap handicap;
        String uuid = $this$createPlayer.getUuid();
        String firstName = $this$createPlayer.getFirstName();
        String lastName = $this$createPlayer.getLastName();
        String email = $this$createPlayer.getEmail();
        // A null handicap index falls back to the shared default (54.0, not custom). A present
        // index goes through the mask constructor, which sets isCustom to true.
        Float handicapIndex = userProfile.getHandicapIndex();
        if (handicapIndex == null) {
            handicap = null;
        } else {
            handicap = new Player.Handicap(handicapIndex.floatValue(), false, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        }
        if (handicap == null) {
            handicap = Player.Handicap.Companion.getDefault();
        }
        String pictureUuid = userProfile.getPictureUuid();
        // picture stays null when the profile has no picture uuid; otherwise the uuid string is
        // wrapped in ImageSource.Uuid.
        return new Player(uuid, firstName, lastName, email, handicap, pictureUuid == null ? null : new ImageSource.Uuid(pictureUuid), true, tee);
    }
}
