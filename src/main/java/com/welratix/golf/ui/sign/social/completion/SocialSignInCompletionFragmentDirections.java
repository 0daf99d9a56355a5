/*
 * Navigation helper that builds the action to the signed-in destination through a Companion
 * singleton, which delegates to SignInDirections.actionToSignedIn.
 */
package com.welratix.golf.ui.sign.social.completion;

import androidx.navigation.NavDirections;

import app.navigation.SignInDirections;

public final class SocialSignInCompletionFragmentDirections {
    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        /**
         * Default-argument bridge: when bit 0 of mask is set, bindedDevice falls back to false.
         * For example, mask 1 with true passed in still yields false.
         */
        public static /* synthetic */ NavDirections actionToSignedIn$default(Companion companion, boolean bindedDevice, int mask, Object handler) {
            if ((mask & 1) != 0) {
                bindedDevice = false;
            }
            return companion.actionToSignedIn(bindedDevice);
        }

        public final NavDirections actionToSignedIn(boolean bindedDevice) {
            return SignInDirections.actionToSignedIn(bindedDevice);
        }
    }
}
