/*
 * Immutable value holding the data a user supplies to complete an account: required names, gender,
 * country code and birth date, plus an optional handicap index, picture reference and newsletter
 * choice. The constructor rejects null for the five required fields. That lets hashCode
 * dereference them without null checks, while it guards the three optional ones. equals, hashCode
 * and toString cover all eight fields, so two instances built from the same values are
 * interchangeable as map keys or set members.
 */
package app.domain.account.user;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class UserCompletion {
    /**
     * A null firstName, lastName, gender, countryCode or birthDate throws here through
     * checkNotNullParameter, before any field is assigned; the last three parameters may be null.
     */
    public UserCompletion(String firstName, String lastName, User.Gender gender, String countryCode, LocalDate birthDate, Float handicapIndex, String pictureUuid, Boolean subscribeToNewsletter) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.countryCode = countryCode;
        this.birthDate = birthDate;
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
        this.subscribeToNewsletter = subscribeToNewsletter;
    }

    private final String firstName;
    private final String lastName;

    private final User.Gender gender;
    private final String countryCode;
    private final LocalDate birthDate;

    /**
     * Nullable: null means no handicap index was given, and equals keeps it distinct from every
     * number.
     */
    private final Float handicapIndex;
    private final String pictureUuid;

    private final Boolean subscribeToNewsletter;

    public final LocalDate getBirthDate() {
        return birthDate;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final User.Gender getGender() {
        return gender;
    }

    public final Float getHandicapIndex() {
        return handicapIndex;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getPictureUuid() {
        return pictureUuid;
    }

    public final Boolean getSubscribeToNewsletter() {
        return subscribeToNewsletter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserCompletion)) return false;

        final UserCompletion otherUserCompletion = (UserCompletion)other;
        if (!Intrinsics.areEqual(this.firstName, otherUserCompletion.firstName)) return false;
        if (!Intrinsics.areEqual(this.lastName, otherUserCompletion.lastName)) return false;
        // Gender matches only when both refer to the same instance, since this is a reference
        // comparison rather than equals.
        if (this.gender != otherUserCompletion.gender) return false;
        if (!Intrinsics.areEqual(this.countryCode, otherUserCompletion.countryCode)) return false;
        if (!Intrinsics.areEqual(this.birthDate, otherUserCompletion.birthDate)) return false;
        // Object overload: boxed equality rather than the IEEE float comparison
        if (!Intrinsics.areEqual((Object) this.handicapIndex, otherUserCompletion.handicapIndex)) return false;
        if (!Intrinsics.areEqual(this.pictureUuid, otherUserCompletion.pictureUuid)) return false;
        if (!Intrinsics.areEqual(this.subscribeToNewsletter, otherUserCompletion.subscribeToNewsletter)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order as 31 * hash + fieldHash, and int overflow wraps
        // silently.
        int hash = this.firstName.hashCode();
        hash = 31 * hash + this.lastName.hashCode();
        hash = 31 * hash + gender.hashCode();
        hash = 31 * hash + countryCode.hashCode();
        hash = 31 * hash + this.birthDate.hashCode();

        // A null optional field contributes 0, so an absent handicap index hashes the same as
        // 0.0f, whose Float hash is also 0. Hash and equality still agree, because equals tells
        // the two apart.
        hash = 31 * hash + (this.handicapIndex == null ? 0 : this.handicapIndex.hashCode());
        hash = 31 * hash + (this.pictureUuid == null ? 0 : this.pictureUuid.hashCode());
        hash = 31 * hash + (this.subscribeToNewsletter == null ? 0 : this.subscribeToNewsletter.hashCode());

        return hash;
    }

    @Override
    public String toString() {
        return "UserCompletion(" +
                "firstName=" + this.firstName +
                ", lastName=" + this.lastName +
                ", gender=" + this.gender +
                ", countryCode=" + this.countryCode +
                ", birthDate=" + this.birthDate +
                ", handicapIndex=" + this.handicapIndex +
                ", pictureUuid=" + this.pictureUuid +
                ", subscribeToNewsletter=" + this.subscribeToNewsletter +
                ")";
    }
}
