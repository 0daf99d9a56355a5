/*
 * Builds the NavDirections objects the landing screen uses to move on to sign-in. The shared
 * factory creates either a companion sign-in action, which carries four account strings as bundle
 * arguments, or a social sign-in action, which carries a single fromCompanion flag. Each action
 * pairs a fixed navigation action id with a Bundle that is built fresh on every getArguments call.
 * Both action types implement value equality, so two actions with the same arguments compare
 * equal.
 */
package com.welratix.golf.ui.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LandingDirections {
    /**
     * Single shared factory that LandingFragment navigates with; the marker argument is passed as
     * null and not read.
     */
    public static final LandingDirectionsFactory factory = new LandingDirectionsFactory(null);

    /**
     * Action to the companion sign-in screen; each of the four strings becomes a bundle entry
     * whose key matches the field name.
     */
    private static final class LandingToCompanionSignIn implements NavDirections {
        private final String clientId;
        private final String email;
        private final String firstName;
        private final String token;

        public LandingToCompanionSignIn(String firstName, String token, String clientId, String email) {
            this.firstName = firstName;
            this.token = token;
            this.clientId = clientId;
            this.email = email;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("firstName", this.firstName);
            bundle.putString("token", this.token);
            bundle.putString("clientId", this.clientId);
            bundle.putString("email", this.email);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.landing_to_companion_sign_in;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LandingToCompanionSignIn)) {
                return false;
            }
            LandingToCompanionSignIn landingToCompanionSignIn = (LandingToCompanionSignIn) obj;
            // Compares the four fields in order with null-safe Objects.equals and stops at the
            // first field that differs.
            return !Objects.equals(this.firstName, landingToCompanionSignIn.firstName) ? false : !Objects.equals(this.token, landingToCompanionSignIn.token) ? false : !Objects.equals(this.clientId, landingToCompanionSignIn.clientId) ? false : Objects.equals(this.email, landingToCompanionSignIn.email);
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier of 31; token and clientId add 0 when
            // null, while firstName and email are hashed as they are.
            return (((((this.firstName.hashCode() * 31) + (this.token == null ? 0 : this.token.hashCode())) * 31) + (this.clientId != null ? this.clientId.hashCode() : 0)) * 31) + this.email.hashCode();
        }

        @Override
        public String toString() {
            return "LandingToCompanionSignIn(firstName=" + this.firstName + ", token=" + this.token + ", clientId=" + this.clientId + ", email=" + this.email + ')';
        }
    }

    /**
     * Action to the social sign-in screen, carrying one boolean argument.
     */
    private static final class LandingToSocialSignIn implements NavDirections {
        private final boolean fromCompanion;

        public LandingToSocialSignIn() {
            // Mask 1 selects the default value, so this is the same as passing false.
            this(false, 1, null);
        }

        public LandingToSocialSignIn(boolean fromCompanion) {
            this.fromCompanion = fromCompanion;
        }

        public LandingToSocialSignIn(boolean fromCompanion, int mask, DefaultConstructorMarker marker) {
            // When bit 1 of the mask is set, the passed flag is ignored and false is used; for
            // example, (true, 1, null) still yields false.
            this((mask & 1) != 0 ? false : fromCompanion);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromCompanion", this.fromCompanion);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.landing_to_social_sign_in;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof LandingToSocialSignIn) ? false : this.fromCompanion == ((LandingToSocialSignIn) obj).fromCompanion;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false; the second return is reached only when the flag
            // is false.
            boolean fromCompanion = this.fromCompanion;
            if (fromCompanion) {
                return 1;
            }
            return fromCompanion ? 1 : 0;
        }

        @Override
        public String toString() {
            return "LandingToSocialSignIn(fromCompanion=" + this.fromCompanion + ')';
        }
    }

    public static final class LandingDirectionsFactory {
        private LandingDirectionsFactory() {
        }

        public LandingDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Applies defaults before delegating: with mask bit 1 set, fromCompanion is forced to
         * false; the trailing object parameter is not read.
         */
        public static NavDirections socialSignInAction$default(LandingDirectionsFactory landingDirectionsFactory, boolean fromCompanion, int mask, Object obj) {
            if ((mask & 1) != 0) {
                fromCompanion = false;
            }
            return landingDirectionsFactory.socialSignInAction(fromCompanion);
        }

        public final NavDirections companionSignInAction(String firstName, String token, String clientId, String email) {
            return new LandingToCompanionSignIn(firstName, token, clientId, email);
        }

        public final NavDirections socialSignInAction(boolean fromCompanion) {
            return new LandingToSocialSignIn(fromCompanion);
        }
    }
}
