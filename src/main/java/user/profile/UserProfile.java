/*
 * Immutable value describing a user's profile: a last-edit timestamp in milliseconds, an optional
 * handicap index and picture reference, and two required analytics identifiers. The constructor
 * throws on a null identifier, so hashCode can call the identifiers directly while it guards the
 * nullable fields. All five fields take part in equals, hashCode and toString.
 */
package user.profile;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    public UserProfile(long lastEditionTimestampInMillis, Float handicapIndex, String pictureUuid, String amplitudeIdentifier, String crashlyticsIdentifier) {
        Intrinsics.checkNotNullParameter(amplitudeIdentifier, "amplitudeIdentifier");
        Intrinsics.checkNotNullParameter(crashlyticsIdentifier, "crashlyticsIdentifier");
        this.lastEditionTimestampInMillis = lastEditionTimestampInMillis;
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
        this.amplitudeIdentifier = amplitudeIdentifier;
        this.crashlyticsIdentifier = crashlyticsIdentifier;
    }

    /**
     * No getter exposes this timestamp, but it takes part in equality, so two profiles with
     * identical data and different edit times are unequal.
     */
    private final long lastEditionTimestampInMillis;
    private final Float handicapIndex;
    private final String pictureUuid;
    private final String amplitudeIdentifier;
    private final String crashlyticsIdentifier;

    public final String getAmplitudeIdentifier() {
        return amplitudeIdentifier;
    }

    public final String getCrashlyticsIdentifier() {
        return crashlyticsIdentifier;
    }

    public final Float getHandicapIndex() {
        return handicapIndex;
    }

    public final String getPictureUuid() {
        return pictureUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;

        final UserProfile otherUserProfile = (UserProfile)other;
        // This is a primitive long comparison, so neither boxing nor null applies.
        if (this.lastEditionTimestampInMillis != otherUserProfile.lastEditionTimestampInMillis) return false;
        // Object overload: boxed equality rather than the IEEE float comparison
        if (!Intrinsics.areEqual((Object) this.handicapIndex, otherUserProfile.handicapIndex)) return false;
        if (!Intrinsics.areEqual(this.pictureUuid, otherUserProfile.pictureUuid)) return false;
        if (!Intrinsics.areEqual(this.amplitudeIdentifier, otherUserProfile.amplitudeIdentifier)) return false;
        if (!Intrinsics.areEqual(this.crashlyticsIdentifier, otherUserProfile.crashlyticsIdentifier)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR. A timestamp of 1 therefore starts
        // the hash at 1, and so does 4294967296 (1L << 32).
        int hash = Long.hashCode(this.lastEditionTimestampInMillis);
        // A null handicap index or picture adds 0; the identifiers are dereferenced without a
        // check.
        hash = 31 * hash + (this.handicapIndex == null ? 0 : this.handicapIndex.hashCode());
        hash = 31 * hash + (this.pictureUuid == null ? 0 : this.pictureUuid.hashCode());
        hash = 31 * hash + this.amplitudeIdentifier.hashCode();
        hash = 31 * hash + this.crashlyticsIdentifier.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        return "UserProfile(" +
                "lastEditionTimestampInMillis=" + this.lastEditionTimestampInMillis +
                ", handicapIndex=" + this.handicapIndex +
                ", pictureUuid=" + this.pictureUuid +
                ", amplitudeIdentifier=" + this.amplitudeIdentifier +
                ", crashlyticsIdentifier=" + this.crashlyticsIdentifier +
                ")";
    }
}
