/*
 * Supplies the navigation action that leaves the complete-account screen, reached through a static
 * Companion holder.
 */
package com.obnonia.androidapp.tag.account.complete;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompleteAccountDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new direction object on every call; the action carries no arguments, only the
         * resource id.
         */
        public final NavDirections actionCancel() {
            ActionOnlyNavDirections q = new ActionOnlyNavDirections(R.id.action_cancel_from_complete_fragment);
            return q;
        }
    }
}
