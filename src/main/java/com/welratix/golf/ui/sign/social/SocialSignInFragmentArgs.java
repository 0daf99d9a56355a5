/*
 * Navigation arguments for the social sign-in screen, made of a single fromCompanion flag that
 * defaults to false. Instances are read from a Bundle through fromBundle, and they compare, hash
 * and print by that flag alone.
 */
package com.welratix.golf.ui.sign.social;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialSignInFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean fromCompanion;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SocialSignInFragmentArgs)) {
            return false;
        } else if (fromCompanion
                ^ ((SocialSignInFragmentArgs) other).fromCompanion) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return (new StringBuilder("SocialSignInFragmentArgs(fromCompanion=")
                .append(fromCompanion).append(")").toString());
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false.
        int value = fromCompanion ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    public final boolean getFromCompanion() {
        return fromCompanion;
    }

    public SocialSignInFragmentArgs() {
        this(false, 1, null);
    }

    public SocialSignInFragmentArgs(boolean fromCompanion) {
        this.fromCompanion = fromCompanion;
    }

    /**
     * When bit 1 of mask is set, fromCompanion is forced to false whatever was passed; the
     * no-argument constructor relies on this by passing mask 1.
     */
    public SocialSignInFragmentArgs(boolean fromCompanion, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : fromCompanion);
    }

    public static final SocialSignInFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public final SocialSignInFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(SocialSignInFragmentArgs.class
                    .getClassLoader());
            boolean fromCompanion;
            // A missing key gives false, matching the default of the other constructors; a present
            // key is read with getBoolean.
            if (bundle.containsKey("fromCompanion")) {
                fromCompanion = bundle.getBoolean("fromCompanion");
            } else {
                fromCompanion = false;
            }
            return new SocialSignInFragmentArgs(fromCompanion);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
