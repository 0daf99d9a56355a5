/*
 * Immutable user profile record. It holds a numeric id, two timestamps in milliseconds, an
 * optional handicap index and picture UUID, and two required identifier strings. Changed versions
 * are built with copy or copy$default, which choose per field by bitmask between the source and
 * the arguments. The mask constructor can default only the id, to 0. equals, hashCode and toString
 * use all seven fields in constructor order, so a change in either timestamp alone makes two
 * instances unequal.
 */
package app.userprofile.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileEntity {
    /**
     * Required; the constructor and copy throw when it is null.
     */
    private final String amplitudeIdentifier;

    /**
     * Same non-null rule as amplitudeIdentifier.
     */
    private final String crashlyticsIdentifier;

    /**
     * Becomes 0 when built through the mask constructor with bit 1 set.
     */
    private final long id;

    /**
     * Nullable; null adds 0 to hashCode.
     */
    private final Float handicapIndex;

    /**
     * Kept separate from pictureLastEditionTimestampInMillis, and both take part in equals.
     */
    private final long lastEditionTimestampInMillis;

    private final long pictureLastEditionTimestampInMillis;

    /**
     * Nullable; null adds 0 to hashCode.
     */
    private final String pictureUuid;

    /**
     * Throws when either identifier string is null. Every other value is stored as given,
     * including a null handicap index or picture UUID.
     */
    public UserProfileEntity(long id, long lastEditionTimestampInMillis, Float handicapIndex, String pictureUuid, long pictureLastEditionTimestampInMillis, String amplitudeIdentifier, String crashlyticsIdentifier) {
        Intrinsics.checkNotNullParameter(amplitudeIdentifier, "amplitudeIdentifier");
        Intrinsics.checkNotNullParameter(crashlyticsIdentifier, "crashlyticsIdentifier");
        this.id = id;
        this.lastEditionTimestampInMillis = lastEditionTimestampInMillis;
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
        this.pictureLastEditionTimestampInMillis = pictureLastEditionTimestampInMillis;
        this.amplitudeIdentifier = amplitudeIdentifier;
        this.crashlyticsIdentifier = crashlyticsIdentifier;
    }

    // Each bit set in mask keeps the corresponding value of userProfileEntity instead of the given one.
    public static UserProfileEntity copy$default(UserProfileEntity userProfileEntity, long id, long lastEditionTimestampInMillis, Float handicapIndex, String pictureUuid, long pictureLastEditionTimestampInMillis, String amplitudeIdentifier, String crashlyticsIdentifier, int mask, Object unused) {
        // Bits follow the parameter order: 1 id, 2 lastEditionTimestampInMillis, 4 handicapIndex,
        // 8 pictureUuid, 16 pictureLastEditionTimestampInMillis, 32 amplitudeIdentifier, 64
        // crashlyticsIdentifier. For example, mask 125 sets every bit but 2, so the copy differs
        // from the source only in lastEditionTimestampInMillis.
        if ((mask & 1) != 0) {
            id = userProfileEntity.id;
        }
        long copiedId = id;
        if ((mask & 2) != 0) {
            lastEditionTimestampInMillis = userProfileEntity.lastEditionTimestampInMillis;
        }
        long copiedLastEditionTimestampInMillis = lastEditionTimestampInMillis;
        if ((mask & 4) != 0) {
            handicapIndex = userProfileEntity.handicapIndex;
        }
        Float copiedHandicapIndex = handicapIndex;
        if ((mask & 8) != 0) {
            pictureUuid = userProfileEntity.pictureUuid;
        }
        String copiedPictureUuid = pictureUuid;
        if ((mask & 16) != 0) {
            pictureLastEditionTimestampInMillis = userProfileEntity.pictureLastEditionTimestampInMillis;
        }
        long copiedPictureLastEditionTimestampInMillis = pictureLastEditionTimestampInMillis;
        if ((mask & 32) != 0) {
            amplitudeIdentifier = userProfileEntity.amplitudeIdentifier;
        }
        String copiedAmplitudeIdentifier = amplitudeIdentifier;
        if ((mask & 64) != 0) {
            crashlyticsIdentifier = userProfileEntity.crashlyticsIdentifier;
        }
        // Building through copy means the identifier checks still apply to values taken from the
        // arguments.
        return userProfileEntity.copy(copiedId, copiedLastEditionTimestampInMillis, copiedHandicapIndex, copiedPictureUuid, copiedPictureLastEditionTimestampInMillis, copiedAmplitudeIdentifier, crashlyticsIdentifier);
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public final UserProfileEntity copy(long id, long lastEditionTimestampInMillis, Float handicapIndex, String pictureUuid, long pictureLastEditionTimestampInMillis, String amplitudeIdentifier, String crashlyticsIdentifier) {
        Intrinsics.checkNotNullParameter(amplitudeIdentifier, "amplitudeIdentifier");
        Intrinsics.checkNotNullParameter(crashlyticsIdentifier, "crashlyticsIdentifier");
        return new UserProfileEntity(id, lastEditionTimestampInMillis, handicapIndex, pictureUuid, pictureLastEditionTimestampInMillis, amplitudeIdentifier, crashlyticsIdentifier);
    }

    /**
     * Compares longs with == and objects null-safely. handicapIndex compares through Float.equals,
     * so 0.0 and -0.0 differ while NaN equals NaN.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileEntity)) {
            return false;
        }
        UserProfileEntity userProfileEntity = (UserProfileEntity) obj;
        return this.id == userProfileEntity.id && this.lastEditionTimestampInMillis == userProfileEntity.lastEditionTimestampInMillis && Intrinsics.areEqual(this.handicapIndex, userProfileEntity.handicapIndex) && Intrinsics.areEqual(this.pictureUuid, userProfileEntity.pictureUuid) && this.pictureLastEditionTimestampInMillis == userProfileEntity.pictureLastEditionTimestampInMillis && Intrinsics.areEqual(this.amplitudeIdentifier, userProfileEntity.amplitudeIdentifier) && Intrinsics.areEqual(this.crashlyticsIdentifier, userProfileEntity.crashlyticsIdentifier);
    }

    public final String getAmplitudeIdentifier() {
        return this.amplitudeIdentifier;
    }

    public final String getCrashlyticsIdentifier() {
        return this.crashlyticsIdentifier;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLastEditionTimestampInMillis() {
        return this.lastEditionTimestampInMillis;
    }

    public final Float getHandicapIndex() {
        return this.handicapIndex;
    }

    public final String getPictureUuid() {
        return this.pictureUuid;
    }

    public final long getPictureLastEditionTimestampInMillis() {
        return this.pictureLastEditionTimestampInMillis;
    }

    /**
     * Folds the fields with multiplier 31; Long.hashCode XORs the high and low 32 bits. The two
     * identifiers are hashed directly, relying on the constructor check.
     */
    @Override
    public int hashCode() {
        // Example: id 1, lastEditionTimestampInMillis 0 and a null handicap give (1 * 31 + 0) * 31
        // + 0 = 961.
        int result = (((Long.hashCode(this.id) * 31) + Long.hashCode(this.lastEditionTimestampInMillis)) * 31) + (this.handicapIndex == null ? 0 : this.handicapIndex.hashCode());
        String pictureUuid = this.pictureUuid;
        // Continues the fold with pictureUuid (0 when null), the picture timestamp, then both
        // identifiers.
        return (((((((result * 31) + (pictureUuid != null ? pictureUuid.hashCode() : 0)) * 31) + Long.hashCode(this.pictureLastEditionTimestampInMillis)) * 31) + this.amplitudeIdentifier.hashCode()) * 31) + this.crashlyticsIdentifier.hashCode();
    }

    @Override
    public String toString() {
        return "UserProfileEntity(id=" + this.id + ", lastEditionTimestampInMillis=" + this.lastEditionTimestampInMillis + ", handicapIndex=" + this.handicapIndex + ", pictureUuid=" + this.pictureUuid + ", pictureLastEditionTimestampInMillis=" + this.pictureLastEditionTimestampInMillis + ", amplitudeIdentifier=" + this.amplitudeIdentifier + ", crashlyticsIdentifier=" + this.crashlyticsIdentifier + ')';
    }

    // Bit 0 of mask defaults the id to 0.
    public UserProfileEntity(long id, long lastEditionTimestampInMillis, Float handicapIndex, String pictureUuid, long pictureLastEditionTimestampInMillis, String amplitudeIdentifier, String crashlyticsIdentifier, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read: mask 1 gives id 0, and every other bit leaves the arguments as
        // passed. The identifier checks still run in the main constructor.
        this((mask & 1) != 0 ? 0L : id, lastEditionTimestampInMillis, handicapIndex, pictureUuid, pictureLastEditionTimestampInMillis, amplitudeIdentifier, crashlyticsIdentifier);
    }
}
