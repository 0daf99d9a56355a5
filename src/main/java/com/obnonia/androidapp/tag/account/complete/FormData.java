/*
 * Holds one immutable submission of the complete-account form: names, birth date, gender, country
 * and an optional hcp. Every field except hcp is checked non-null at construction. equals,
 * hashCode and toString cover all six fields, so equal submissions compare and hash alike.
 */
package com.obnonia.androidapp.tag.account.complete;

import app.domain.account.user.User;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class FormData {

    private final String firstName;
    private final String lastName;
    private final LocalDate birthDate;
    private final User.Gender gender;
    private final String country;
    /**
     * The only nullable field; a null hcp is allowed and hashes to 0.
     */
    private final Float hcp;

    public FormData(
        String firstName,
        String lastName,
        LocalDate birthDate,
        User.Gender gender,
        String country,
        Float hcp) {
        // Each checked argument throws on null, so every FormData holds its five required values.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(country, "country");
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.country = country;
        this.hcp = hcp;
    }

    public final LocalDate getBirthDate() {
        return this.birthDate;
    }

    public final String getCountry() {
        return this.country;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormData)) {
            return false;
        } else {
            FormData formData = (FormData) other;
            if (!Intrinsics.areEqual(this.firstName, formData.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, formData.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthDate, formData.birthDate)) {
                return false;
            } else if (this.gender != formData.gender) {
                return false;
            } else if (!Intrinsics.areEqual(this.country, formData.country)) {
                return false;
            } else {
                // The hcp comparison is null-safe, so two forms that both lack hcp are equal.
                return Intrinsics.areEqual(this.hcp, formData.hcp);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for example, first hashes of 1
        // and 2 give 1*31+2 = 33 before the next field is added.
        int result = this.firstName.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + this.birthDate.hashCode();
        result = result * 31 + this.gender.hashCode();
        result = result * 31 + this.country.hashCode();
        // Multiplied before hcp is examined, so the null and non-null branches share one prefix.
        int prefix = result * 31;
        Float hcp = this.hcp;
        int hcpHash;
        if (hcp == null) {
            hcpHash = 0;
        } else {
            hcpHash = hcp.hashCode();
        }

        return prefix + hcpHash;
    }

    @Override
    public String toString() {
        // Includes every field, so logging a FormData prints the user's names and birth date.
        return "FormData(firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", country=" + this.country + ", hcp=" + this.hcp + ")";
    }
}
