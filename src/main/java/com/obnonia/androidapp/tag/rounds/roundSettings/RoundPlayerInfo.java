/*
 * Describes one player in a round as an immutable value: identity, names, display name, initials,
 * a contact string, handicap data, picture id, chosen tee and an optional per-round id. fromModel
 * builds one from a RoundPlayer, formatting the display name through a StringProvider and
 * converting the tee with TeeInfo.fromModel. toJson and fromJson round-trip it through Gson. copy
 * and copyWithDefaults are the only way to derive a changed instance, and equals and hashCode
 * cover all twelve fields.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.obnonia.androidapp.model.RoundPlayer;

import app.resources.NameFormatKt;
import app.resources.StringProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundPlayerInfo {
    public static final RoundPlayerInfoCompanion Companion = new RoundPlayerInfoCompanion(null);
    private final String playerUuid;
    private final String firstName;
    private final String lastName;
    /**
     * Computed once from the names in fromModel; copying with new first or last names leaves this
     * unchanged unless a new full name is passed too.
     */
    private final String fullName;
    private final boolean isPrimaryPlayer;
    private final String abbrev;
    private final String email;
    /**
     * Compared through Float.equals and hashed with floatToIntBits, so NaN equals NaN while 0.0f
     * and -0.0f count as different.
     */
    private final float handicapIndex;
    private final boolean hasCustomHandicapIndex;
    /**
     * May be null; the constructor does not check it, and hashCode counts null as 0.
     */
    private final String pictureUuid;
    private final TeeInfo tee;
    /**
     * Nullable and left null by fromModel, which sets only mask bit 2048.
     */
    private final String roundPlayerUuid;

    /**
     * Gives Gson the RoundPlayerInfo type for fromJson.
     */
    public static final class RoundPlayerInfoTypeToken extends TypeToken<RoundPlayerInfo> {
    }

    public static final class RoundPlayerInfoCompanion {
        private RoundPlayerInfoCompanion() {
        }

        public RoundPlayerInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Null first name, last name and nickname become empty strings so the constructor's
         * non-null checks pass. The picture value is passed through as given, with no null check.
         */
        public final RoundPlayerInfo fromModel(RoundPlayer rp, StringProvider resources) {
            Intrinsics.checkNotNullParameter(rp, "rp");
            Intrinsics.checkNotNullParameter(resources, "resources");
            String playerUuid = rp.getPlayerUUID();
            String firstName = rp.getFirstName();
            if (firstName == null) {
                firstName = "";
            }
            String lastName = rp.getLastName();
            if (lastName == null) {
                lastName = "";
            }
            // Receives the raw, possibly null names rather than the empty-string substitutes,
            // along with the isMe flag, so the formatter sees which parts are absent.
            String formatNameOrFallback = NameFormatKt.formatNameOrFallback(resources, rp.getFirstName(), rp.getLastName(), rp.isMe());
            boolean isMe = rp.isMe();
            String initials = rp.getInitials();
            // Throws if the model supplies no initials, since abbrev must be non-null.
            Intrinsics.checkNotNullExpressionValue(initials, "rp.abbrevName");
            String nickname = rp.getNickname();
            if (nickname == null) {
                nickname = "";
            }
            // Mask 2048 means the trailing null is replaced by null anyway, so roundPlayerUuid is
            // always unset on players built here.
            return new RoundPlayerInfo(playerUuid, firstName, lastName, formatNameOrFallback, isMe, initials, nickname, rp.getHandicap(), rp.isActive(), rp.getPictureUrl(), TeeInfo.Companion.fromModel(rp.getTee()), null, 2048, null);
        }

        /**
         * Gson builds the object without the constructor, so missing JSON properties leave even
         * the normally checked string fields null. checkNotNull throws when Gson returns null, for
         * example on empty input.
         */
        public final RoundPlayerInfo fromJson(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            RoundPlayerInfo roundPlayerInfo = (RoundPlayerInfo) new Gson().fromJson(json, new RoundPlayerInfoTypeToken().getType());
            Intrinsics.checkNotNull(roundPlayerInfo);
            return roundPlayerInfo;
        }
    }

    /**
     * Seven parameters are checked for null: the five name and text fields, abbrev and tee.
     * pictureUUID and roundPlayerUuid may be null.
     */
    public RoundPlayerInfo(String playerUuid, String firstName, String lastName, String fullName, boolean isPrimaryPlayer, String abbrev, String email, float handicapIndex, boolean hasCustomHandicapIndex, String pictureUUID, TeeInfo tee, String roundPlayerUuid) {
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        Intrinsics.checkNotNullParameter(abbrev, "abbrev");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(tee, "tee");
        this.playerUuid = playerUuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.isPrimaryPlayer = isPrimaryPlayer;
        this.abbrev = abbrev;
        this.email = email;
        this.handicapIndex = handicapIndex;
        this.hasCustomHandicapIndex = hasCustomHandicapIndex;
        this.pictureUuid = pictureUUID;
        this.tee = tee;
        this.roundPlayerUuid = roundPlayerUuid;
    }

    /**
     * Only bit 2048 has an effect here: when it is set, the last argument is ignored and
     * roundPlayerUuid becomes null.
     */
    public RoundPlayerInfo(String str, String str2, String str3, String str4, boolean z, String str5, String str6, float f, boolean z2, String str7, TeeInfo teeInfo, String str8, int i2, DefaultConstructorMarker marker) {
        this(str, str2, str3, str4, z, str5, str6, f, z2, str7, teeInfo, (i2 & 2048) != 0 ? null : str8);
    }

    /**
     * Each set bit keeps the current field in declaration order, from 1 (playerUuid) through 2048
     * (roundPlayerUuid). For example, mask 3967 (all twelve bits except 128) replaces only
     * handicapIndex.
     */
    public static RoundPlayerInfo copyWithDefaults(RoundPlayerInfo roundPlayerInfo, String str, String str2, String str3, String str4, boolean z, String str5, String str6, float f, boolean z2, String str7, TeeInfo teeInfo, String str8, int i2, Object obj) {
        return roundPlayerInfo.copy((i2 & 1) != 0 ? roundPlayerInfo.playerUuid : str, (i2 & 2) != 0 ? roundPlayerInfo.firstName : str2, (i2 & 4) != 0 ? roundPlayerInfo.lastName : str3, (i2 & 8) != 0 ? roundPlayerInfo.fullName : str4, (i2 & 16) != 0 ? roundPlayerInfo.isPrimaryPlayer : z, (i2 & 32) != 0 ? roundPlayerInfo.abbrev : str5, (i2 & 64) != 0 ? roundPlayerInfo.email : str6, (i2 & 128) != 0 ? roundPlayerInfo.handicapIndex : f, (i2 & 256) != 0 ? roundPlayerInfo.hasCustomHandicapIndex : z2, (i2 & 512) != 0 ? roundPlayerInfo.pictureUuid : str7, (i2 & 1024) != 0 ? roundPlayerInfo.tee : teeInfo, (i2 & 2048) != 0 ? roundPlayerInfo.roundPlayerUuid : str8);
    }

    /**
     * Runs the same non-null checks as the constructor, so copying with a null name throws even
     * when the source was read from JSON with that field null.
     */
    public final RoundPlayerInfo copy(String playerUuid, String firstName, String lastName, String fullName, boolean isPrimaryPlayer, String abbrev, String email, float handicapIndex, boolean hasCustomHandicapIndex, String pictureUUID, TeeInfo tee, String roundPlayerUuid) {
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        Intrinsics.checkNotNullParameter(abbrev, "abbrev");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(tee, "tee");
        return new RoundPlayerInfo(playerUuid, firstName, lastName, fullName, isPrimaryPlayer, abbrev, email, handicapIndex, hasCustomHandicapIndex, pictureUUID, tee, roundPlayerUuid);
    }

    public final String getAbbrev() {
        return this.abbrev;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final float getHandicapIndex() {
        return this.handicapIndex;
    }

    public final boolean hasCustomHandicapIndex() {
        return this.hasCustomHandicapIndex;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPictureUuid() {
        return this.pictureUuid;
    }

    public final String getPlayerUuid() {
        return this.playerUuid;
    }

    public final String getRoundPlayerUuid() {
        return this.roundPlayerUuid;
    }

    public final TeeInfo getTee() {
        return this.tee;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all twelve fields in hashCode's order; the two nullable ids are compared
        // null-safely through Intrinsics.areEqual.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundPlayerInfo)) {
            return false;
        }
        RoundPlayerInfo roundPlayerInfo = (RoundPlayerInfo) other;
        if (!Intrinsics.areEqual(this.playerUuid, roundPlayerInfo.playerUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, roundPlayerInfo.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, roundPlayerInfo.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullName, roundPlayerInfo.fullName)) {
            return false;
        }
        if (this.isPrimaryPlayer != roundPlayerInfo.isPrimaryPlayer) {
            return false;
        }
        if (!Intrinsics.areEqual(this.abbrev, roundPlayerInfo.abbrev)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, roundPlayerInfo.email)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.handicapIndex), (Object) Float.valueOf(roundPlayerInfo.handicapIndex))) {
            return false;
        }
        if (this.hasCustomHandicapIndex != roundPlayerInfo.hasCustomHandicapIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureUuid, roundPlayerInfo.pictureUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tee, roundPlayerInfo.tee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundPlayerUuid, roundPlayerInfo.roundPlayerUuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold matching equals. Booleans add 1 or 0, the float adds its raw bits,
        // and the two nullable strings add 0 when null, so a JSON-read object with null text
        // fields would fail on the first hashCode call of those fields.
        int result = this.playerUuid.hashCode() * 31;
        result += this.firstName.hashCode();
        result *= 31;
        result += this.lastName.hashCode();
        result *= 31;
        result += this.fullName.hashCode();
        result *= 31;
        int hashCode2 = this.isPrimaryPlayer ? 1 : 0;
        result = (result + hashCode2) * 31;
        result += this.abbrev.hashCode();
        result *= 31;
        result += this.email.hashCode();
        result = (result * 31) + Float.floatToIntBits(this.handicapIndex);
        result *= 31;
        hashCode2 = this.hasCustomHandicapIndex ? 1 : 0;
        result = (result + hashCode2) * 31;
        String str = this.pictureUuid;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = (result + this.tee.hashCode()) * 31;
        String str2 = this.roundPlayerUuid;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    public final boolean isPrimaryPlayer() {
        return this.isPrimaryPlayer;
    }

    /**
     * Serialises all fields, including nulls skipped by Gson's default settings, under their Java
     * names.
     */
    public final String toJson() {
        String s = new Gson().toJson(this);
        Intrinsics.checkNotNull(s);
        return s;
    }

    @Override
    public String toString() {
        // Prints every field, including the contact string, so anything logging a player exposes
        // it. The picture field is labelled pictureUUID here.
        return "RoundPlayerInfo(playerUuid=" + this.playerUuid + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", fullName=" + this.fullName + ", isPrimaryPlayer=" + this.isPrimaryPlayer + ", abbrev=" + this.abbrev + ", email=" + this.email + ", handicapIndex=" + this.handicapIndex + ", hasCustomHandicapIndex=" + this.hasCustomHandicapIndex + ", pictureUUID=" + this.pictureUuid + ", tee=" + this.tee + ", roundPlayerUuid=" + this.roundPlayerUuid + ')';
    }
}
