/*
 * Immutable account user made of a uuid, email, names, gender, optional country code, birth date
 * and newsletter flag. The constructor requires every reference field except countryCode to be
 * non-null. equals, hashCode and toString cover all eight fields. Also defines the Gender enum
 * that IncompleteUser reuses.
 */
package app.domain.account.user;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class User {
    private final LocalDate birthDate;
    private final String countryCode;
    private final String email;
    private final String firstName;
    private final Gender gender;
    /**
     * Plain boolean, so unlike IncompleteUser.subscribeToNewsletter it has no null state.
     */
    private final boolean hasNewsletterSubscription;
    private final String lastName;
    private final String uuid;

    /**
     * Compared with == in equals, since each enum constant is a single instance.
     */
    public enum Gender {
        MALE,
        FEMALE,
        OTHER
    }

    /**
     * countryCode is the only reference parameter left unchecked, so it alone may be null.
     */
    public User(String uuid, String email, String firstName, String lastName, Gender gender, String countryCode, LocalDate birthDate, boolean hasNewsletterSubscription) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        this.uuid = uuid;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.countryCode = countryCode;
        this.birthDate = birthDate;
        this.hasNewsletterSubscription = hasNewsletterSubscription;
    }

    public boolean equals(Object obj) {
        // Identical references fall through to true; any other object must be a User with all
        // eight fields equal.
        if (this != obj) {
            if (!(obj instanceof User)) {
                return false;
            }
            User user = (User) obj;
            if (!Intrinsics.areEqual(this.uuid, user.uuid) || !Intrinsics.areEqual(this.email, user.email) || !Intrinsics.areEqual(this.firstName, user.firstName) || !Intrinsics.areEqual(this.lastName, user.lastName) || this.gender != user.gender || !Intrinsics.areEqual(this.countryCode, user.countryCode) || !Intrinsics.areEqual(this.birthDate, user.birthDate) || this.hasNewsletterSubscription != user.hasNewsletterSubscription) {
                return false;
            }
        }
        return true;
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

    public final Gender getGender() {
        return this.gender;
    }

    public final boolean getHasNewsletterSubscription() {
        return this.hasNewsletterSubscription;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public int hashCode() {
        // The non-null fields hash without guards. Starting from uuid, each running total is
        // multiplied by 31 before the next field's hash is added.
        int hashCode = ((((((((this.uuid.hashCode() * 31) + this.email.hashCode()) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.gender.hashCode()) * 31;
        String countryCode = this.countryCode;
        int countryCodeHash = 0;
        // A null countryCode contributes 0 to the running total.
        if (countryCode != null) {
            countryCodeHash = countryCode.hashCode();
        }
        int hashCode2 = (((hashCode + countryCodeHash) * 31) + this.birthDate.hashCode()) * 31;
        boolean subscribed = this.hasNewsletterSubscription;
        // The flag adds 1 when true and 0 when false, so two users that differ only in this flag
        // have hash codes exactly 1 apart.
        return hashCode2 + (subscribed ? 1 : subscribed ? 1 : 0);
    }

    public String toString() {
        String uuid = this.uuid;
        String email = this.email;
        String firstName = this.firstName;
        String lastName = this.lastName;
        Gender gender = this.gender;
        String countryCode = this.countryCode;
        LocalDate birthDate = this.birthDate;
        boolean subscribed = this.hasNewsletterSubscription;
        return "User(uuid=" + uuid + ", email=" + email + ", firstName=" + firstName + ", lastName=" + lastName + ", gender=" + gender + ", countryCode=" + countryCode + ", birthDate=" + birthDate + ", hasNewsletterSubscription=" + subscribed + ")";
    }
}
