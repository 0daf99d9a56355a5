/*
 * Immutable value holder for one user's profile fields, with value-based equality, hashing and a
 * readable string form. Email, names, birth date and gender are required at construction. Country
 * code, picture id and handicap value may be null, and a flag records whether the picture is new.
 * Two instances are equal exactly when all nine fields match, so the object is suitable as a map
 * key or for change detection.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import app.domain.account.user.User;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    private final String email;
    private final String firstName;
    private final String lastName;
    private final LocalDate birthDate;
    private final User.Gender gender;
    private final String countryCode;
    private final String pictureUuid;
    private final boolean newPicture;
    private final Float hcp;

    public UserInfo(
            String email,
            String firstName,
            String lastName,
            LocalDate birthDate,
            User.Gender gender,
            String countryCode,
            String pictureUuid,
            boolean newPicture,
            Float hcp
    ) {
        // Only these five parameters are checked, so a null here throws before any field is
        // assigned; countryCode, pictureUuid and hcp are allowed to be null.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.countryCode = countryCode;
        this.pictureUuid = pictureUuid;
        this.newPicture = newPicture;
        this.hcp = hcp;
    }

    public final LocalDate getBirthDate() {
        return this.birthDate;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final User.Gender getGender() {
        return this.gender;
    }

    public final Float getHcp() {
        return this.hcp;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPictureUuid() {
        return this.pictureUuid;
    }

    /**
     * The flag newPicture has no getter and is only observed here, in hashCode and in toString,
     * yet it still makes two otherwise identical instances unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserInfo)) {
            return false;
        } else {
            UserInfo that = (UserInfo)other;
            // areEqual treats two nulls as equal, which matters for the nullable fields further
            // down.
            if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, that.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthDate, that.birthDate)) {
                return false;
            } else if (this.gender != that.gender) {
                return false;
            } else if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pictureUuid, that.pictureUuid)) {
                return false;
            } else if (this.newPicture != that.newPicture) {
                return false;
            } else {
                // hcp is a boxed Float, so it is compared through areEqual rather than with ==,
                // and null equals null.
                return Intrinsics.areEqual(this.hcp, that.hcp);
            }
        }
    }

    /**
     * Must stay consistent with equals: every field compared there is folded in here in the same
     * order.
     */
    @Override
    public int hashCode() {
        // Only the five fields checked in the constructor are dereferenced directly; the nullable
        // ones go through the ternaries below.
        int result = this.email.hashCode();
        result = result * 31 + this.firstName.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + this.birthDate.hashCode();
        result = result * 31 + this.gender.hashCode();
        // A null nullable field contributes 0, so with countryCode, pictureUuid and hcp all null
        // those three steps only multiply the running value by 31.
        result = result * 31 + (this.countryCode == null ? 0 : this.countryCode.hashCode());
        result = result * 31 + (this.pictureUuid == null ? 0 : this.pictureUuid.hashCode());
        // The boolean adds 1 when true and 0 when false.
        result = result * 31 + (this.newPicture ? 1 : 0);
        result = result * 31 + (this.hcp == null ? 0 : this.hcp.hashCode());
        return result;
    }

    public String toString() {
        return "UserInfo(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", countryCode=" + this.countryCode + ", pictureUuid=" + this.pictureUuid + ", newPicture=" + this.newPicture + ", hcp=" + this.hcp + ')';
    }
}
