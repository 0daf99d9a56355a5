/*
 * Gson model of the full user profile sent as the putProfile body and returned by every users/sync
 * call. SerializedName maps each field to a snake_case key, and the handicap goes through
 * NullValueAdapter. It is an immutable value with field-wise equals and hashCode.
 */
package com.welratix.golf.data.account.user.profile.remote;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileJson {

    /**
     * Uses the same key as UserProfilePatchJson, which UserProfileMapper fills with
     * Clock.nowMillis() divided by 1000.
     */
    @com.google.gson.annotations.SerializedName("user_update_date")
    private final long lastEditionTimestamp;

    @com.google.gson.annotations.SerializedName("picture_data")
    private final String pictureData;

    @com.google.gson.annotations.SerializedName("picture_uuid")
    private final String pictureUuid;

    @com.google.gson.annotations.SerializedName("amplitude_identifier")
    private final String amplitudeIdentifier;

    @com.google.gson.annotations.SerializedName("crashlytics_identifier")
    private final String cashlyticsIdentifier;

    /**
     * With nullSafe = false Gson hands a null to NullValueAdapter, which writes "hcp": null rather
     * than omitting the key; a JSON null reads back as a null Float.
     */
    @com.google.gson.annotations.JsonAdapter(nullSafe = false, value = NullValueAdapter.class)
    @com.google.gson.annotations.SerializedName("hcp")
    private final Float handicapIndex;

    /**
     * Only the two identifiers are null-checked. Gson builds instances of a class with no
     * no-argument constructor without calling any constructor, so deserialized objects skip these
     * checks.
     */
    public UserProfileJson(long lastEditionTimestamp, String pictureData, String pictureUuid, String amplitudeIdentifier, String cashlyticsIdentifier, Float handicapIndex) {
        Intrinsics.checkNotNullParameter(amplitudeIdentifier, "amplitudeIdentifier");
        Intrinsics.checkNotNullParameter(cashlyticsIdentifier, "cashlyticsIdentifier");
        this.lastEditionTimestamp = lastEditionTimestamp;
        this.pictureData = pictureData;
        this.pictureUuid = pictureUuid;
        this.amplitudeIdentifier = amplitudeIdentifier;
        this.cashlyticsIdentifier = cashlyticsIdentifier;
        this.handicapIndex = handicapIndex;
    }

    public final String getAmplitudeIdentifier() {
        return this.amplitudeIdentifier;
    }

    public final String getCrashlyticsIdentifier() {
        return this.cashlyticsIdentifier;
    }

    public final Float getHandicapIndex() {
        return this.handicapIndex;
    }

    public final long getLastEditionTimestamp() {
        return this.lastEditionTimestamp;
    }

    public final String getPictureUuid() {
        return this.pictureUuid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileJson)) {
            return false;
        }

        UserProfileJson other = (UserProfileJson) obj;

        if (this.lastEditionTimestamp != other.lastEditionTimestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureData, other.pictureData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureUuid, other.pictureUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amplitudeIdentifier, other.amplitudeIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashlyticsIdentifier, other.cashlyticsIdentifier)) {
            return false;
        }
        // The handicap is compared with Float.equals, so two NaN values are equal while 0.0 and
        // -0.0 are not.
        if (!Intrinsics.areEqual(this.handicapIndex, other.handicapIndex)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in declaration order with factor 31, and each nullable field
        // contributes 0 when null.
        int result = Long.hashCode(this.lastEditionTimestamp);
        String str = this.pictureData;
        int result2 = (result * 31) + (str == null ? 0 : str.hashCode());
        String str2 = this.pictureUuid;
        int result3 = ((((((result2 * 31) + (str2 == null ? 0 : str2.hashCode())) * 31) + this.amplitudeIdentifier.hashCode()) * 31) + this.cashlyticsIdentifier.hashCode()) * 31;
        Float f = this.handicapIndex;
        return result3 + (f != null ? f.hashCode() : 0);
    }

    public String toString() {
        // The crashlytics value is printed under the field name cashlyticsIdentifier.
        return "UserProfileJson(lastEditionTimestamp=" + this.lastEditionTimestamp + ", pictureData=" + ((Object) this.pictureData) + ", pictureUuid=" + ((Object) this.pictureUuid) + ", amplitudeIdentifier=" + this.amplitudeIdentifier + ", cashlyticsIdentifier=" + this.cashlyticsIdentifier + ", handicapIndex=" + this.handicapIndex + ")";
    }
}
