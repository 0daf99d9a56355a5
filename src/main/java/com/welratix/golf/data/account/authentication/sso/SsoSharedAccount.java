package com.welratix.golf.data.account.authentication.sso;

import i.f0.d.l_2;

/**
 * Account read from the companion provider. Only token is optional.
 */
public final class SsoSharedAccount {

    private final String email;

    private final String firstName;

    private final String lastName;

    private final String token;

    private final String clientId;

    /**
     * Email, names and clientId are checked non-null here; token is not checked.
     */
    public SsoSharedAccount(String email, String firstName, String lastName, String token, String clientId) {
        l_2.f(email, "email");
        l_2.f(firstName, "firstName");
        l_2.f(lastName, "lastName");
        l_2.f(clientId, "clientId");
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

    /**
     * Equality covers all five fields, including token, so accounts differing only in token are
     * unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsoSharedAccount)) {
            return false;
        }
        SsoSharedAccount other = (SsoSharedAccount) obj;
        if (!l_2.b(this.email, other.email) || !l_2.b(this.firstName, other.firstName) || !l_2.b(this.lastName, other.lastName) || !l_2.b(this.token, other.token) || !l_2.b(this.clientId, other.clientId)) {
            return false;
        }
        return true;
    }

    /**
     * The usual 31-multiplier hash. A null token contributes 0; every other field is non-null by
     * construction.
     */
    public int hashCode() {
        int result = ((((this.email.hashCode() * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31;
        String str = this.token;
        return ((result + (str == null ? 0 : str.hashCode())) * 31) + this.clientId.hashCode();
    }

    /**
     * The label reads SsoSharedAccountDto, not the class name.
     */
    public String toString() {
        return "SsoSharedAccountDto(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", token=" + ((Object) this.token) + ", clientId=" + this.clientId + ')';
    }
}
