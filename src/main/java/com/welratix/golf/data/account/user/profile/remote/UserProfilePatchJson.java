/*
 * Gson body for a partial profile update sent by patchProfile: the edit time, optional picture
 * data and uuid, and the handicap. Its keys match UserProfileJson, so the server reads both under
 * the same names. It is an immutable value with field-wise equals and hashCode.
 */
package com.welratix.golf.data.account.user.profile.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfilePatchJson {

    @com.google.gson.annotations.SerializedName("user_update_date")
    private final long lastEditionTimestamp;

    @com.google.gson.annotations.SerializedName("picture_data")
    private final String pictureData;

    @com.google.gson.annotations.SerializedName("picture_uuid")
    private final String pictureUuid;

    /**
     * A null is passed to NullValueAdapter, so a cleared handicap is sent as "hcp": null; the
     * other fields go through Gson's default handling.
     */
    @com.google.gson.annotations.JsonAdapter(nullSafe = false, value = NullValueAdapter.class)
    @com.google.gson.annotations.SerializedName("hcp")
    private final Float handicapIndex;

    public UserProfilePatchJson(long lastEditionTimestamp, String pictureData, String pictureUuid, Float handicapIndex) {
        this.lastEditionTimestamp = lastEditionTimestamp;
        this.pictureData = pictureData;
        this.pictureUuid = pictureUuid;
        this.handicapIndex = handicapIndex;
    }

    /**
     * Default-argument form. When bit value 2 is set in mask, pictureData becomes null whatever
     * was passed; other bits and the marker are ignored. Example: mask 2 with "abc" stores null,
     * and mask 0 keeps "abc".
     */
    public UserProfilePatchJson(long lastEditionTimestamp, String pictureData, String pictureUuid, Float handicapIndex, int mask, DefaultConstructorMarker marker) {
        this(lastEditionTimestamp, (mask & 2) != 0 ? null : pictureData, pictureUuid, handicapIndex);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfilePatchJson)) {
            return false;
        }

        UserProfilePatchJson other = (UserProfilePatchJson) obj;

        // Compares the fields in declaration order and returns false at the first mismatch; the
        // handicap uses Float.equals, so NaN matches NaN.
        if (this.lastEditionTimestamp != other.lastEditionTimestamp) {
            return false;
        } else if (!Intrinsics.areEqual(this.pictureData, other.pictureData)) {
            return false;
        } else if (!Intrinsics.areEqual(this.pictureUuid, other.pictureUuid)) {
            return false;
        } else if (!Intrinsics.areEqual(this.handicapIndex, other.handicapIndex)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals with factor 31, and each null
        // contributes 0.
        int result = Long.hashCode(this.lastEditionTimestamp);
        String str = this.pictureData;
        int result2 = (result * 31) + (str == null ? 0 : str.hashCode());
        String str2 = this.pictureUuid;
        int result3 = (result2 * 31) + (str2 == null ? 0 : str2.hashCode());
        Float f = this.handicapIndex;
        return (result3 * 31) + (f != null ? f.hashCode() : 0);
    }

    public String toString() {
        return "UserProfilePatchJson(lastEditionTimestamp=" + this.lastEditionTimestamp + ", pictureData=" + ((Object) this.pictureData) + ", pictureUuid=" + ((Object) this.pictureUuid) + ", handicapIndex=" + this.handicapIndex + ")";
    }
}
