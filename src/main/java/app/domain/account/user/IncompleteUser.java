/*
 * Immutable value combining a user's name, gender, country and birth date with the handicap index
 * and picture id from a profile. Every field may be null. UserMappersKt.toIncompleteUser builds
 * it, and equals, hashCode and toString each cover all eight fields.
 */
package app.domain.account.user;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class IncompleteUser {
    private final LocalDate birthDate;
    private final String countryCode;
    private final String firstName;
    private final User.Gender gender;
    /**
     * Boxed, so null is a valid value; equals compares it with Float.equals, under which 0.0f and
     * -0.0f differ and NaN equals NaN.
     */
    private final Float handicapIndex;
    private final String lastName;
    private final String pictureUuid;
    /**
     * Boxed Boolean, so null is a third state that differs from false in both equals and hashCode.
     */
    private final Boolean subscribeToNewsletter;

    /**
     * No argument is null-checked, unlike User, whose constructor rejects null for all but
     * countryCode.
     */
    public IncompleteUser(String firstName, String lastName, User.Gender gender, String countryCode, LocalDate birthDate, Float handicapIndex, String pictureUuid, Boolean subscribeToNewsletter) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.countryCode = countryCode;
        this.birthDate = birthDate;
        this.handicapIndex = handicapIndex;
        this.pictureUuid = pictureUuid;
        this.subscribeToNewsletter = subscribeToNewsletter;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof IncompleteUser)) {
            return false;
        }
        IncompleteUser incompleteUser = (IncompleteUser) obj;
        // Intrinsics.areEqual treats two nulls as equal; gender is compared with == because Gender
        // is an enum.
        return Intrinsics.areEqual(this.firstName, incompleteUser.firstName) && Intrinsics.areEqual(this.lastName, incompleteUser.lastName) && this.gender == incompleteUser.gender && Intrinsics.areEqual(this.countryCode, incompleteUser.countryCode) && Intrinsics.areEqual(this.birthDate, incompleteUser.birthDate) && Intrinsics.areEqual(this.handicapIndex, incompleteUser.handicapIndex) && Intrinsics.areEqual(this.pictureUuid, incompleteUser.pictureUuid) && Intrinsics.areEqual(this.subscribeToNewsletter, incompleteUser.subscribeToNewsletter);
    }

    public final LocalDate getBirthDate() {
        return this.birthDate;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final User.Gender getGender() {
        return this.gender;
    }

    public final Float getHandicapIndex() {
        return this.handicapIndex;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /**
     * Uses the 31-multiplier scheme over the fields in constructor order, with null counting as 0.
     * For example, an IncompleteUser with every field null hashes to 0. One where only
     * subscribeToNewsletter is Boolean.TRUE hashes to 1231, the hash code of Boolean.TRUE.
     */
    public int hashCode() {
        String firstName = this.firstName;
        int subscribeHash = 0;
        int hashCode = (firstName == null ? 0 : firstName.hashCode()) * 31;
        String lastName = this.lastName;
        int hashCode2 = (hashCode + (lastName == null ? 0 : lastName.hashCode())) * 31;
        User.Gender gender = this.gender;
        int hashCode3 = (hashCode2 + (gender == null ? 0 : gender.hashCode())) * 31;
        String countryCode = this.countryCode;
        int hashCode4 = (hashCode3 + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        LocalDate birthDate = this.birthDate;
        int hashCode5 = (hashCode4 + (birthDate == null ? 0 : birthDate.hashCode())) * 31;
        Float handicapIndex = this.handicapIndex;
        int hashCode6 = (hashCode5 + (handicapIndex == null ? 0 : handicapIndex.hashCode())) * 31;
        String pictureUuid = this.pictureUuid;
        int hashCode7 = (hashCode6 + (pictureUuid == null ? 0 : pictureUuid.hashCode())) * 31;
        Boolean subscribeToNewsletter = this.subscribeToNewsletter;
        if (subscribeToNewsletter != null) {
            subscribeHash = subscribeToNewsletter.hashCode();
        }
        // The last field is added without a further multiply, so the chain covers the same eight
        // fields that equals compares.
        return hashCode7 + subscribeHash;
    }

    public String toString() {
        String firstName = this.firstName;
        String lastName = this.lastName;
        User.Gender gender = this.gender;
        String countryCode = this.countryCode;
        LocalDate birthDate = this.birthDate;
        Float handicapIndex = this.handicapIndex;
        String pictureUuid = this.pictureUuid;
        Boolean subscribeToNewsletter = this.subscribeToNewsletter;
        // Null fields appear in the text as null.
        return "IncompleteUser(firstName=" + firstName + ", lastName=" + lastName + ", gender=" + gender + ", countryCode=" + countryCode + ", birthDate=" + birthDate + ", handicapIndex=" + handicapIndex + ", pictureUuid=" + pictureUuid + ", subscribeToNewsletter=" + subscribeToNewsletter + ")";
    }
}
