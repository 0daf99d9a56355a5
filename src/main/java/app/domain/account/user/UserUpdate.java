/*
 * Immutable value carrying edits to a user's name, gender, country code, birth date and newsletter
 * subscription. Here the country code and the newsletter flag are optional, while names, gender
 * and birth date are checked non-null in the constructor. equals, hashCode and toString span all
 * six fields.
 */
package app.domain.account.user;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class UserUpdate {
    /**
     * countryCode is not checked, so null is accepted and is then treated as a distinct value by
     * equals and hashCode.
     */
    public UserUpdate(String firstName, String lastName, User.Gender gender, String countryCode, LocalDate birthDate, Boolean subscribeToNewsletter) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.countryCode = countryCode;
        this.birthDate = birthDate;
        this.subscribeToNewsletter = subscribeToNewsletter;
    }

    private final String firstName;

    private final String lastName;
    private final User.Gender gender;
    private final String countryCode;

    private final LocalDate birthDate;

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

    public final String getLastName() {
        return lastName;
    }

    public final Boolean getSubscribeToNewsletter() {
        return subscribeToNewsletter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserUpdate)) return false;

        final UserUpdate otherUserUpdate = (UserUpdate)other;
        if (!Intrinsics.areEqual(this.firstName, otherUserUpdate.firstName)) return false;
        if (!Intrinsics.areEqual(this.lastName, otherUserUpdate.lastName)) return false;
        // Gender matches only when both refer to the same instance.
        if (this.gender != otherUserUpdate.gender) return false;
        if (!Intrinsics.areEqual(this.countryCode, otherUserUpdate.countryCode)) return false;
        if (!Intrinsics.areEqual(this.birthDate, otherUserUpdate.birthDate)) return false;
        if (!Intrinsics.areEqual(this.subscribeToNewsletter, otherUserUpdate.subscribeToNewsletter)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other value types. The required fields are
        // dereferenced directly, relying on the constructor checks, while countryCode and
        // subscribeToNewsletter add 0 when null. Example: two updates that differ only in a null
        // versus a non-null newsletter flag get hashes that differ by that flag's Boolean hash,
        // 1231 for true or 1237 for false, because it is the last field folded in.
        int hash = this.firstName.hashCode();
        hash = 31 * hash + this.lastName.hashCode();
        hash = 31 * hash + gender.hashCode();
        hash = 31 * hash + (this.countryCode == null ? 0 : countryCode.hashCode());
        hash = 31 * hash + this.birthDate.hashCode();

        hash = 31 * hash + (this.subscribeToNewsletter == null ? 0 : this.subscribeToNewsletter.hashCode());

        return hash;
    }

    @Override
    public String toString() {
        return "UserUpdate(" +
                "firstName=" + this.firstName +
                ", lastName=" + this.lastName +
                ", gender=" + this.gender +
                ", countryCode=" + this.countryCode +
                ", birthDate=" + this.birthDate +
                ", subscribeToNewsletter=" + this.subscribeToNewsletter +
                ")";
    }
}
