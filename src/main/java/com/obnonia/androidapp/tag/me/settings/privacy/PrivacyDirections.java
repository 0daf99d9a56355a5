/*
 * Builds the navigation actions that leave the privacy settings screen and hands them out through
 * one shared factory instance. The newsletter and analytics actions carry no arguments. The
 * privacy policy and terms and conditions actions each get a small NavDirections class that holds
 * one boolean, required, and puts it in the argument bundle. A caller asks the factory for an
 * action and passes it to a navigation controller. The controller reads getActionId for the
 * destination and getArguments for the bundle.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyDirections {
    /**
     * The shared factory instance. The marker argument is never read and only delegates to the
     * private constructor.
     */
    public final static PrivacyDirectionsFactory directions = new PrivacyDirectionsFactory(null);

    /**
     * Two instances are equal exactly when their required flags match, so two policy actions built
     * with required=true compare as the same action.
     */
    private static final class ActionToPrivacyPolicy implements NavDirections {
        private final boolean required;

        public ActionToPrivacyPolicy() {
            this(false, 1, null);
        }

        public ActionToPrivacyPolicy(boolean required) {
            this.required = required;
        }

        /**
         * Bit 1 of mask selects the default: mask 1 gives required=false whatever value was
         * passed, and mask 0 keeps the given value. The marker is not read.
         */
        public ActionToPrivacyPolicy(boolean required, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : required);
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a fresh bundle, and the destination reads the flag under the key
            // "required".
            Bundle bundle = new Bundle();
            bundle.putBoolean("required", this.required);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_privacy_to_privacyPolicy;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionToPrivacyPolicy)) {
                return false;
            }
            return this.required == ((ActionToPrivacyPolicy) obj).required;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, so equal instances always have equal hash codes.
            boolean required = this.required;
            int hash = 1;
            if (!required) {
                hash = 0;
            }
            return hash;
        }

        @Override
        public String toString() {
            return "ActionPrivacyToPrivacyPolicy(required=" + this.required + ")";
        }
    }

    private static final class ActionToTermsAndConditions implements NavDirections {
        private final boolean required;

        public ActionToTermsAndConditions() {
            this(false, 1, null);
        }

        public ActionToTermsAndConditions(boolean required) {
            this.required = required;
        }

        /**
         * Uses the same mask rule as the policy action: when mask & 1 is set, required becomes
         * false.
         */
        public ActionToTermsAndConditions(boolean required, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : required);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("required", this.required);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_privacy_to_termsAndConditions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionToTermsAndConditions)) {
                return false;
            }
            return this.required == ((ActionToTermsAndConditions) obj).required;
        }

        @Override
        public int hashCode() {
            boolean required = this.required;
            int hash = 1;
            if (!required) {
                hash = 0;
            }
            return hash;
        }

        @Override
        public String toString() {
            return "ActionPrivacyToTermsAndConditions(required=" + this.required + ")";
        }
    }

    public static final class PrivacyDirectionsFactory {
        private PrivacyDirectionsFactory() {
        }

        public PrivacyDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toNewsletter() {
            return new ActionOnlyNavDirections(R.id.action_privacy_to_newsletter);
        }

        /**
         * An odd mask such as 1 or 3 discards the passed flag and uses false instead. The last
         * parameter is unused.
         */
        public static NavDirections toPrivacyPolicy$default(PrivacyDirectionsFactory privacyDirectionsFactory, boolean required, int mask, Object obj) {
            if ((mask & 1) != 0) {
                required = false;
            }
            return privacyDirectionsFactory.toPrivacyPolicy(required);
        }

        public final NavDirections toPrivacyPolicy(boolean required) {
            return new ActionToPrivacyPolicy(required);
        }

        public final NavDirections toAnalytics() {
            return new ActionOnlyNavDirections(R.id.action_privacy_to_analytics);
        }

        public static NavDirections toTermsAndConditions$default(PrivacyDirectionsFactory privacyDirectionsFactory, boolean required, int mask, Object obj) {
            if ((mask & 1) != 0) {
                required = false;
            }
            return privacyDirectionsFactory.toTermsAndConditions(required);
        }

        public final NavDirections toTermsAndConditions(boolean required) {
            return new ActionToTermsAndConditions(required);
        }
    }
}
