/*
 * Immutable value for an account read from the provider: four required strings plus an optional
 * token. AccountQueryHandler builds it from a cursor row, and SsoAccountMapper copies it into the
 * domain type.
 */
package com.welratix.golf.data.account.authentication.sso;

import kotlin.jvm.internal.Intrinsics;

public final class SsoSharedAccount {

    private final String email;

    private final String firstName;

    private final String lastName;

    /**
     * The only field that may be null; the constructor does not check it.
     */
    private final String token;

    private final String clientId;

    /**
     * A null email, first name, last name or client id fails the Kotlin null-parameter check;
     * token is stored as given.
     */
    public SsoSharedAccount(String email, String firstName, String lastName, String token, String clientId) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.token = token;
        this.clientId = clientId;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getToken() {
        return this.token;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsoSharedAccount)) {
            return false;
        }
        SsoSharedAccount other = (SsoSharedAccount) obj;
        // Two accounts are equal only when all five fields match, and two null tokens count as
        // equal.
        if (!Intrinsics.areEqual(this.email, other.email) || !Intrinsics.areEqual(this.firstName, other.firstName) || !Intrinsics.areEqual(this.lastName, other.lastName) || !Intrinsics.areEqual(this.token, other.token) || !Intrinsics.areEqual(this.clientId, other.clientId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in declaration order with factor 31, with a null token contributing
        // 0, so equal accounts produce equal hashes.
        int result = ((((this.email.hashCode() * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31;
        String str = this.token;
        return ((result + (str == null ? 0 : str.hashCode())) * 31) + this.clientId.hashCode();
    }

    public String toString() {
        // The label reads SsoSharedAccountDto rather than the class name, and a null token prints
        // as null.
        return "SsoSharedAccountDto(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", token=" + ((Object) this.token) + ", clientId=" + this.clientId + ')';
    }
}
