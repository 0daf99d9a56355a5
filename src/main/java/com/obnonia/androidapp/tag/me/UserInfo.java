/*
 * Immutable profile data for the Me screen, made of a required name, an optional handicap and an
 * optional picture id. equals, hashCode and toString are value-based over all three fields.
 */
package com.obnonia.androidapp.tag.me;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    private final String name;
    private final Float handicap;
    private final String pictureUuid;

    public UserInfo(String name, Float handicap, String pictureUuid) {
        // Only the name is null-checked; handicap and pictureUuid may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.handicap = handicap;
        this.pictureUuid = pictureUuid;
    }

    public final Float getHandicap() {
        return this.handicap;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPictureUuid() {
        return this.pictureUuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserInfo)) {
            return false;
        } else {
            UserInfo info = (UserInfo) other;
            if (!Intrinsics.areEqual(this.name, info.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.handicap, info.handicap)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.pictureUuid, info.pictureUuid);
            }
        }
    }

    /**
     * Computes ((nameHash*31)+handicapHash)*31+pictureHash, where a null optional field counts as
     * 0; e.g. with both optionals null the result is nameHash*961.
     */
    public int hashCode() {
        int hash = this.name.hashCode();
        int result = hash * 31;
        Float handicap = this.handicap;
        int pictureHash = 0;
        if (handicap == null) {
            // The hash variable is reused here: after seeding result with the name, it now holds
            // the handicap's contribution.
            hash = 0;
        } else {
            hash = handicap.hashCode();
        }

        result = (result + hash) * 31;
        String pictureUuid = this.pictureUuid;
        if (pictureUuid != null) {
            pictureHash = pictureUuid.hashCode();
        }

        return result + pictureHash;
    }

    public String toString() {
        return "UserInfo(name=" + this.name + ", handicap=" + this.handicap + ", pictureUuid=" + this.pictureUuid + ')';
    }
}
