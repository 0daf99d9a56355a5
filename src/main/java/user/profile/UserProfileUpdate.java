/*
 * Immutable pair of an optional handicap index and an optional picture reference for a profile
 * update, with value-based equals, hashCode and toString.
 */
package user.profile;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileUpdate {
    /**
     * Neither argument is checked, so an update with both fields null is allowed.
     */
    public UserProfileUpdate(Float handicapIndex, String pictureUuid) {
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
    }

    private final Float handicapIndex;
    private final String pictureUuid;

    public final Float getHandicapIndex() {
        return handicapIndex;
    }

    public final String getPictureUuid() {
        return pictureUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfileUpdate)) return false;

        final UserProfileUpdate otherUserProfileUpdate = (UserProfileUpdate)other;
        // Object overload: boxed equality rather than the IEEE float comparison
        if (!Intrinsics.areEqual((Object) this.handicapIndex, otherUserProfileUpdate.handicapIndex)) return false;
        if (!Intrinsics.areEqual(this.pictureUuid, otherUserProfileUpdate.pictureUuid)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * hash(handicapIndex) + hash(pictureUuid), with null counting as 0, so an
        // update with both fields null hashes to 0.
        int hash = (this.handicapIndex == null ? 0 : this.handicapIndex.hashCode());
        hash = 31 * hash + (this.pictureUuid == null ? 0 : this.pictureUuid.hashCode());

        return hash;
    }

    @Override
    public String toString() {
        return "UserProfileUpdate(handicapIndex=" + this.handicapIndex + ", pictureUuid=" + this.pictureUuid + ")";
    }
}
