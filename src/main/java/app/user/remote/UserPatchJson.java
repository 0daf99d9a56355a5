/*
 * Immutable request body for the PATCH on users/me. Each field maps to the JSON key in its
 * @SerializedName. Most fields are nullable, but the two legal lists are checked non-null in the
 * main constructor and in copy. Instances come from three places: the main constructor; the mask
 * constructor, which defaults chosen arguments bit by bit; and copy$default, which resolves each
 * field from either the source or the arguments and then builds through copy. equals, hashCode and
 * toString cover all eleven fields in constructor parameter order.
 */
package app.user.remote;

import com.google.gson.annotations.SerializedName;
import com.welratix.golf.data.legals.LegalConfigurationAcceptedItemJson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserPatchJson {
    @SerializedName("birth_date")
    private final String birthDate;
    @SerializedName("country")
    private final String countryCode;
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("gender")
    private final String gender;
    /**
     * Sent under is_marketing_optin; it is a Boolean so it can be left null when the patch does
     * not touch it.
     */
    @SerializedName("is_marketing_optin")
    private final Boolean hasNewsletterSubscription;
    @SerializedName("id")
    private final String id;
    /**
     * Sent under updated_date as a plain string.
     */
    @SerializedName("updated_date")
    private final String lastEditionDate;
    @SerializedName("last_name")
    private final String lastName;
    /**
     * Must be non-null; the constructors that take a mask swap an unset list for an empty one.
     */
    @SerializedName("privacy_policy")
    private final List<LegalConfigurationAcceptedItemJson> privacyPolicy;
    @SerializedName("phone_number")
    private final String phoneNumber;
    /**
     * Same non-null rule as privacyPolicy. It is the tenth constructor parameter, so its mask bit
     * is 512.
     */
    @SerializedName("terms_and_conditions")
    private final List<LegalConfigurationAcceptedItemJson> termsAndConditions;

    /**
     * Passes mask 2047, which sets all eleven bits. Every scalar field becomes null and both legal
     * lists become empty, so the null lists written here are never used.
     */
    public UserPatchJson() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Boolean) null, (String) null, (List<LegalConfigurationAcceptedItemJson>) null, (List<LegalConfigurationAcceptedItemJson>) null, 2047, (DefaultConstructorMarker) null);
    }

    /**
     * Throws when either legal list is null; every other argument, null included, is stored as
     * given.
     */
    public UserPatchJson(String id, String firstName, String lastName, String birthDate, String gender, String phoneNumber, String countryCode, Boolean hasNewsletterSubscription, String lastEditionDate, List<LegalConfigurationAcceptedItemJson> termsAndConditions, List<LegalConfigurationAcceptedItemJson> privacyPolicy) {
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.hasNewsletterSubscription = hasNewsletterSubscription;
        this.lastEditionDate = lastEditionDate;
        this.termsAndConditions = termsAndConditions;
        this.privacyPolicy = privacyPolicy;
    }

    // Each bit set in defaultMask keeps the corresponding value of userPatchJson instead of the given one.
    public static UserPatchJson copy$default(UserPatchJson userPatchJson, String id, String firstName, String lastName, String birthDate, String gender, String phoneNumber, String countryCode, Boolean hasNewsletterSubscription, String lastEditionDate, List<LegalConfigurationAcceptedItemJson> termsAndConditions, List<LegalConfigurationAcceptedItemJson> privacyPolicy, int defaultMask, Object unused) {
        // Bits follow the parameter order: 1 id, 2 firstName, 4 lastName, 8 birthDate, 16 gender,
        // 32 phoneNumber, 64 countryCode, 128 hasNewsletterSubscription, 256 lastEditionDate, 512
        // termsAndConditions, 1024 privacyPolicy. For example, mask 2046 sets every bit except 1,
        // so the copy takes id from the argument and all other fields from the source. Because the
        // result goes through copy, a list that resolves to null still throws.
        UserPatchJson source = userPatchJson;
        int mask = defaultMask;
        return userPatchJson.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.firstName : firstName, (mask & 4) != 0 ? source.lastName : lastName, (mask & 8) != 0 ? source.birthDate : birthDate, (mask & 16) != 0 ? source.gender : gender, (mask & 32) != 0 ? source.phoneNumber : phoneNumber, (mask & 64) != 0 ? source.countryCode : countryCode, (mask & 128) != 0 ? source.hasNewsletterSubscription : hasNewsletterSubscription, (mask & 256) != 0 ? source.lastEditionDate : lastEditionDate, (mask & 512) != 0 ? source.termsAndConditions : termsAndConditions, (mask & 1024) != 0 ? source.privacyPolicy : privacyPolicy);
    }

    /**
     * Runs the same list checks as the constructor and returns a new instance, leaving this one
     * unchanged.
     */
    public final UserPatchJson copy(String id, String firstName, String lastName, String birthDate, String gender, String phoneNumber, String countryCode, Boolean hasNewsletterSubscription, String lastEditionDate, List<LegalConfigurationAcceptedItemJson> termsAndConditions, List<LegalConfigurationAcceptedItemJson> privacyPolicy) {
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        return new UserPatchJson(id, firstName, lastName, birthDate, gender, phoneNumber, countryCode, hasNewsletterSubscription, lastEditionDate, termsAndConditions, privacyPolicy);
    }

    /**
     * Only firstName, lastName and gender have getters here; UserPatchPrivacyMapper reads them to
     * fill in placeholders.
     */
    public final String getFirstName() {
        return this.firstName;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /**
     * Compares all eleven fields with null-safe equality. The lists compare by element, so two
     * patches whose legal lists hold equal items are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPatchJson)) {
            return false;
        }
        UserPatchJson userPatchJson = (UserPatchJson) obj;
        return Intrinsics.areEqual(this.id, userPatchJson.id) && Intrinsics.areEqual(this.firstName, userPatchJson.firstName) && Intrinsics.areEqual(this.lastName, userPatchJson.lastName) && Intrinsics.areEqual(this.birthDate, userPatchJson.birthDate) && Intrinsics.areEqual(this.gender, userPatchJson.gender) && Intrinsics.areEqual(this.phoneNumber, userPatchJson.phoneNumber) && Intrinsics.areEqual(this.countryCode, userPatchJson.countryCode) && Intrinsics.areEqual(this.hasNewsletterSubscription, userPatchJson.hasNewsletterSubscription) && Intrinsics.areEqual(this.lastEditionDate, userPatchJson.lastEditionDate) && Intrinsics.areEqual(this.termsAndConditions, userPatchJson.termsAndConditions) && Intrinsics.areEqual(this.privacyPolicy, userPatchJson.privacyPolicy);
    }

    /**
     * Standard 31-multiplier fold in field order, with null fields counting as 0. The legal lists
     * are hashed directly, which relies on the constructor's non-null check. Example: the
     * no-argument instance folds to 0 through lastEditionDate, and an empty list hashes to 1. The
     * result is then (0 * 31 + 1) * 31 + 1 = 32.
     */
    @Override
    public int hashCode() {
        // Reused for each nullable field in turn, reset to 0 or to that field's hash.
        int fieldHash;
        String id = this.id;
        // Stays 0 when lastEditionDate is null, since only the non-null branch assigns it.
        int lastEditionDateHash = 0;
        if (id == null) {
            fieldHash = 0;
        } else {
            fieldHash = id.hashCode();
        }
        int withId = fieldHash * 31;
        String firstName = this.firstName;
        if (firstName == null) {
            fieldHash = 0;
        } else {
            fieldHash = firstName.hashCode();
        }
        int withFirstName = (withId + fieldHash) * 31;
        String lastName = this.lastName;
        if (lastName == null) {
            fieldHash = 0;
        } else {
            fieldHash = lastName.hashCode();
        }
        int withLastName = (withFirstName + fieldHash) * 31;
        String birthDate = this.birthDate;
        if (birthDate == null) {
            fieldHash = 0;
        } else {
            fieldHash = birthDate.hashCode();
        }
        int withBirthDate = (withLastName + fieldHash) * 31;
        String gender = this.gender;
        if (gender == null) {
            fieldHash = 0;
        } else {
            fieldHash = gender.hashCode();
        }
        int withGender = (withBirthDate + fieldHash) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber == null) {
            fieldHash = 0;
        } else {
            fieldHash = phoneNumber.hashCode();
        }
        int withPhoneNumber = (withGender + fieldHash) * 31;
        String countryCode = this.countryCode;
        if (countryCode == null) {
            fieldHash = 0;
        } else {
            fieldHash = countryCode.hashCode();
        }
        int withCountryCode = (withPhoneNumber + fieldHash) * 31;
        Boolean hasNewsletterSubscription = this.hasNewsletterSubscription;
        if (hasNewsletterSubscription == null) {
            fieldHash = 0;
        } else {
            fieldHash = hasNewsletterSubscription.hashCode();
        }
        int withNewsletterSubscription = (withCountryCode + fieldHash) * 31;
        String lastEditionDate = this.lastEditionDate;
        if (lastEditionDate != null) {
            lastEditionDateHash = lastEditionDate.hashCode();
        }
        // Adds lastEditionDate, then the terms list, then the privacy list, multiplying by 31
        // between each.
        return ((((withNewsletterSubscription + lastEditionDateHash) * 31) + this.termsAndConditions.hashCode()) * 31) + this.privacyPolicy.hashCode();
    }

    @Override
    public String toString() {
        return "UserPatchJson(id=" + this.id + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", phoneNumber=" + this.phoneNumber + ", countryCode=" + this.countryCode + ", hasNewsletterSubscription=" + this.hasNewsletterSubscription + ", lastEditionDate=" + this.lastEditionDate + ", termsAndConditions=" + this.termsAndConditions + ", privacyPolicy=" + this.privacyPolicy + ')';
    }

    // Each bit set in mask replaces the corresponding argument by its default: null, or an empty list for the legal lists.
    public UserPatchJson(String id, String firstName, String lastName, String birthDate, String gender, String phoneNumber, String countryCode, Boolean hasNewsletterSubscription, String lastEditionDate, List termsAndConditions, List privacyPolicy, int mask, DefaultConstructorMarker marker) {
        // Bit 256 is tested the other way round but has the same effect: a set bit gives null. Set
        // bits 512 and 1024 give an empty list instead of null. This lets a caller pass null for
        // the lists without tripping the check in the main constructor.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : birthDate, (mask & 16) != 0 ? null : gender, (mask & 32) != 0 ? null : phoneNumber, (mask & 64) != 0 ? null : countryCode, (mask & 128) != 0 ? null : hasNewsletterSubscription, (mask & 256) == 0 ? lastEditionDate : null, (mask & 512) != 0 ? CollectionsKt.emptyList() : termsAndConditions, (mask & 1024) != 0 ? CollectionsKt.emptyList() : privacyPolicy);
    }
}
