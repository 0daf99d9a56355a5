/*
 * Response body for the current user. Each field is filled from the JSON key named in its
 * @SerializedName, and the class declares no constructor or setters, so values are only read
 * through its getters. UserApi returns this type from both getUser and updateUser. equals,
 * hashCode and toString all walk the ten fields in the same order: id, email, names, birth date,
 * gender, country, opt-in, edit date and required actions.
 */
package app.user.remote;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserJson {
    /**
     * Reads the JSON key country but exposes it as countryCode, so the Java name and the wire name
     * differ.
     */
    @SerializedName("country")
    private String countryCode;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    /**
     * A Boolean rather than a boolean, so it stays null when the response carries no value for
     * is_marketing_optin.
     */
    @SerializedName("is_marketing_optin")
    private Boolean hasNewsletterSubscription;
    @SerializedName("id")
    private String id;
    /**
     * Kept as the raw updated_date string; nothing in this class parses it.
     */
    @SerializedName("updated_date")
    private String lastEditionDate;
    /**
     * The list arrives as sent and may be null; hashCode treats null as 0.
     */
    @SerializedName("required_actions")
    private List<String> requiredActions;
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("last_name")
    private String lastName;

    public final String getBirthDate() {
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

    public final String getGender() {
        return this.gender;
    }

    /**
     * Every comparison is null-safe, so two null values count as equal. A single differing field,
     * such as the edit date, makes two users unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserJson)) {
            return false;
        }
        UserJson userJson = (UserJson) obj;
        return Intrinsics.areEqual(this.id, userJson.id) && Intrinsics.areEqual(this.email, userJson.email) && Intrinsics.areEqual(this.firstName, userJson.firstName) && Intrinsics.areEqual(this.lastName, userJson.lastName) && Intrinsics.areEqual(this.birthDate, userJson.birthDate) && Intrinsics.areEqual(this.gender, userJson.gender) && Intrinsics.areEqual(this.countryCode, userJson.countryCode) && Intrinsics.areEqual(this.hasNewsletterSubscription, userJson.hasNewsletterSubscription) && Intrinsics.areEqual(this.lastEditionDate, userJson.lastEditionDate) && Intrinsics.areEqual(this.requiredActions, userJson.requiredActions);
    }

    public final Boolean getHasNewsletterSubscription() {
        return this.hasNewsletterSubscription;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastEditionDate() {
        return this.lastEditionDate;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final List<String> getRequiredActions() {
        return this.requiredActions;
    }

    /**
     * Multiplies the running value by 31 before adding each next field, in equals order. id, email
     * and lastEditionDate are hashed without a null check, so they must be non-null when this
     * runs. The other fields add 0 when null.
     */
    @Override
    public int hashCode() {
        int withEmail = ((this.id.hashCode() * 31) + this.email.hashCode()) * 31;
        String firstName = this.firstName;
        // Stays 0 unless requiredActions is non-null.
        int requiredActionsHash = 0;
        int withFirstName = (withEmail + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String lastName = this.lastName;
        int withLastName = (withFirstName + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String birthDate = this.birthDate;
        int withBirthDate = (withLastName + (birthDate == null ? 0 : birthDate.hashCode())) * 31;
        String gender = this.gender;
        int withGender = (withBirthDate + (gender == null ? 0 : gender.hashCode())) * 31;
        String countryCode = this.countryCode;
        int withCountryCode = (withGender + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        Boolean hasNewsletterSubscription = this.hasNewsletterSubscription;
        // Folds both hasNewsletterSubscription and lastEditionDate in one expression, then
        // multiplies by 31 once more so requiredActions can be added last.
        int withLastEditionDate = (((withCountryCode + (hasNewsletterSubscription == null ? 0 : hasNewsletterSubscription.hashCode())) * 31) + this.lastEditionDate.hashCode()) * 31;
        List<String> requiredActions = this.requiredActions;
        if (requiredActions != null) {
            requiredActionsHash = requiredActions.hashCode();
        }
        return withLastEditionDate + requiredActionsHash;
    }

    @Override
    public String toString() {
        // Lists the fields in the same order as equals, so log lines line up with comparison
        // order.
        return "UserJson(id=" + this.id + ", email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", countryCode=" + this.countryCode + ", hasNewsletterSubscription=" + this.hasNewsletterSubscription + ", lastEditionDate=" + this.lastEditionDate + ", requiredActions=" + this.requiredActions + ')';
    }
}
