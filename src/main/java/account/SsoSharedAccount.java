/*
 * Holds one account's email, first and last name, optional token and client id as an immutable
 * value. Its equality, hash and text form cover all five fields, and the constructor rejects null
 * for every field except the token.
 */
package account;

import kotlin.jvm.internal.Intrinsics;

public final class SsoSharedAccount {
    private final String email;
    private final String firstName;
    private final String lastName;
    /**
     * The only field allowed to be null; the constructor checks the other four, and hashCode maps
     * a null token to 0.
     */
    private final String token;
    private final String clientId;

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

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SsoSharedAccount)) {
            return false;
        } else {
            SsoSharedAccount account = (SsoSharedAccount)other;
            // Compares the fields in declaration order and stops at the first difference; two null
            // tokens count as equal.
            if (!Intrinsics.areEqual(this.email, account.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, account.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, account.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, account.token)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.clientId, account.clientId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes in declaration order with multiplier 31, letting int
        // overflow wrap. A null token adds 0 in the fourth slot, so it hashes like any other
        // account whose remaining four fields match.
        int result = ((((this.email.hashCode() * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode()) * 31 + (this.token == null ? 0 : this.token.hashCode())) * 31 + this.clientId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SsoSharedAccount(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", token=" + this.token + ", clientId=" + this.clientId + ")";
    }
}
