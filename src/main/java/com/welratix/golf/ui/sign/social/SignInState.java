/*
 * Sign-in states. Error and NeedsCompletion are stateless singletons reached through INSTANCE, and
 * Success carries the non-null ID and access tokens with value-based equality.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SignInState {
    public static final class Error extends SignInState {
        public static final Error INSTANCE = new Error();

        private Error() {
            super(null);
        }
    }

    public static final class NeedsCompletion extends SignInState {
        public static final NeedsCompletion INSTANCE = new NeedsCompletion();

        private NeedsCompletion() {
            super(null);
        }
    }

    /**
     * Two Success objects are equal exactly when both tokens are equal, and hashCode uses the same
     * two fields, so equality and hashing stay consistent.
     */
    public static final class Success extends SignInState {
        private final String idToken;
        private final String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getIdToken() {
            return idToken;
        }

        @Override
        public String toString() {
            return (new StringBuilder("Success(idToken=")
                    .append(idToken)
                    .append(", accessToken=")
                    .append(accessToken)
                    .append(")")
                    .toString());
        }

        @Override
        public int hashCode() {
            // For example, token hashes of 10 and 3 give 10 * 31 + 3 = 313; overflow wraps
            // silently under int arithmetic.
            int hash = idToken.hashCode();
            return hash * 31 + accessToken.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(idToken,
                    success.idToken)) {
                return false;
            } else if (!Intrinsics.areEqual(accessToken,
                    success.accessToken)) {
                return false;
            }
            return true;
        }

        public Success(String idToken, String accessToken) {
            // Null tokens are rejected here, so hashCode can call hashCode on both fields without
            // a null check.
            Intrinsics.checkNotNullParameter(idToken, "idToken");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            this.idToken = idToken;
            this.accessToken = accessToken;
        }
    }

    private SignInState() {
    }

    /**
     * Subclasses call super(null), which resolves here because this is the only constructor taking
     * an argument; the marker is ignored.
     */
    public SignInState(DefaultConstructorMarker marker) {
        this();
    }
}
