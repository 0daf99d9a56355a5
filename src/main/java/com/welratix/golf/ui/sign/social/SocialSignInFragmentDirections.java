/*
 * Builds the NavDirections the social sign-in screen navigates with, all reached through the
 * static Companion field of type Actions. The completion and create-account moves carry no
 * arguments. The terms-of-use move carries a bundle built by TermsAndConditionsFragmentArgs, and
 * the login move carries an optional email in ToLoginAction. The fromCompanion move comes from
 * SocialSignInFragmentDirectionsKt, and the static $default helpers fill in omitted arguments
 * before delegating.
 */
package com.welratix.golf.ui.sign.social;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.navigation.graph.directions.SocialSignInFragmentDirectionsKt;

import com.welratix.golf.R;
import com.welratix.golf.ui.legals.termsandconditions.TermsAndConditionsFragmentArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialSignInFragmentDirections {
    public static final Actions Companion = new Actions(null);

    public static final class Actions {
        public final NavDirections actionWithFromCompanion(
                boolean fromCompanion) {
            return SocialSignInFragmentDirectionsKt
                    .actionSocialSignInWithFromCompanion(fromCompanion);
        }

        public final NavDirections actionToCompletion() {
            return new ActionOnlyNavDirections(
                    R.id.social_sign_in_to_completion);
        }

        public final NavDirections actionToCreateAccount() {
            return new ActionOnlyNavDirections(
                    R.id.social_sign_in_to_create_account);
        }

        /**
         * The returned object builds a fresh arguments bundle on each getArguments call, passing
         * required to TermsAndConditionsFragmentArgs.
         */
        public final NavDirections actionToTermsOfUse(boolean required) {
            return new NavDirections() {
                @Override
                public int getActionId() {
                    return R.id.action_global_termsAndConditionsFragment;
                }

                @Override
                public Bundle getArguments() {
                    return new TermsAndConditionsFragmentArgs(required).toBundle();
                }
            };
        }

        /**
         * email may be null; it is then stored as null under the "email" key of the arguments
         * bundle.
         */
        public final NavDirections actionToLogin(String email) {
            return new SocialSignInFragmentDirections.ToLoginAction(
                    email);
        }

        private Actions() {
        }

        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * When bit 1 of mask is set, fromCompanion was omitted and becomes false; the last
         * parameter is never read. For example, mask 1 with true still calls
         * actionWithFromCompanion(false).
         */
        public static NavDirections actionWithFromCompanion$default(
                SocialSignInFragmentDirections.Actions actions,
                boolean fromCompanion,
                int mask, Object unused) {
            if ((mask & 1) != 0) {
                fromCompanion = false;
            }

            return actions.actionWithFromCompanion(fromCompanion);
        }

        /**
         * Follows the same pattern: when bit 1 of mask is set, email is replaced with null.
         */
        public static NavDirections actionToLogin$default(
                SocialSignInFragmentDirections.Actions actions,
                String email,
                int mask, Object unused) {
            if ((mask & 1) != 0) {
                email = null;
            }

            return actions.actionToLogin(email);
        }
    }

    /**
     * Equality and hash depend only on email, so two login actions with the same email, or with
     * both emails null, are interchangeable; a null email hashes to 0.
     */
    private static final class ToLoginAction implements NavDirections {
        private final String email;

        @Override
        public int hashCode() {
            String value = email;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other
                    instanceof SocialSignInFragmentDirections.ToLoginAction)) {
                return false;
            }
            return Intrinsics.areEqual(email,
                    ((SocialSignInFragmentDirections.ToLoginAction) other).email);
        }

        @Override
        public String toString() {
            return (new StringBuilder("SocialSignInToLogin(email="
                    + email + ")")).toString();
        }

        @Override
        public Bundle getArguments() {
            Bundle result =
                    new Bundle();
            // putString with a null email still writes the key, so a receiver finds "email"
            // present with a null value.
            result.putString("email", email);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.social_sign_in_to_login;
        }

        /**
         * Delegates with mask 1, so email ends up null.
         */
        public ToLoginAction() {
            this((String) null, 1, (DefaultConstructorMarker) null);
        }

        public ToLoginAction(String email) {
            this.email = email;
        }

        public ToLoginAction(String email, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : email);
        }
    }
}
