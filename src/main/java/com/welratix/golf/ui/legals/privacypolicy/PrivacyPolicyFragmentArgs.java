/*
 * Holds the single boolean navigation argument "required" and converts it to and from a Bundle
 * under that key, defaulting to false when absent. Equality, hashing and toString cover only that
 * field. The companion does the Bundle parsing, and the static fromBundle forwards to it, giving
 * lazy navigation argument readers a static entry point.
 */
package com.welratix.golf.ui.legals.privacypolicy;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyPolicyFragmentArgs implements NavArgs {
    public static final PrivacyPolicyFragmentArgsCompanion Companion = new PrivacyPolicyFragmentArgsCompanion(null);
    private final boolean required;

    public PrivacyPolicyFragmentArgs() {
        // Mask 1 sets bit 0, so the bridge discards the false passed here and uses the default,
        // also false.
        this(false, 1, null);
    }

    public PrivacyPolicyFragmentArgs(boolean required) {
        this.required = required;
    }

    // Default-argument bridge: bit 0 of mask selects the default value
    public PrivacyPolicyFragmentArgs(boolean required, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : required);
    }

    public static final PrivacyPolicyFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another PrivacyPolicyFragmentArgs with the same required value; any other
        // type, or null, is unequal.
        if (!(obj instanceof PrivacyPolicyFragmentArgs) || this.required != ((PrivacyPolicyFragmentArgs) obj).required) {
            return false;
        }
        return true;
    }

    public final boolean getRequired() {
        return this.required;
    }

    @Override
    public int hashCode() {
        boolean required = this.required;
        // true hashes to 1 and false to 0, so equal objects get equal hash codes.
        if (required) {
            return 1;
        }
        return required ? 1 : 0;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key must match the one fromBundle checks, or a round trip would lose the value and
        // fall back to false.
        bundle.putBoolean("required", this.required);
        return bundle;
    }

    @Override
    public String toString() {
        return "PrivacyPolicyFragmentArgs(required=" + this.required + ")";
    }

    public static final class PrivacyPolicyFragmentArgsCompanion {
        private PrivacyPolicyFragmentArgsCompanion() {
        }

        public PrivacyPolicyFragmentArgsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PrivacyPolicyFragmentArgs fromBundle(Bundle bundle) {
            boolean required;
            // A null bundle throws NullPointerException here, before any key is read.
            bundle.setClassLoader(PrivacyPolicyFragmentArgs.class.getClassLoader());
            // A missing key yields false; a present key is read as stored, so a Bundle from
            // toBundle gives back an equal object.
            if (bundle.containsKey("required")) {
                required = bundle.getBoolean("required");
            } else {
                required = false;
            }
            return new PrivacyPolicyFragmentArgs(required);
        }
    }
}
