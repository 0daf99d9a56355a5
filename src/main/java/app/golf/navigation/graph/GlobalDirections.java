/*
 * Builds the sign-in graph's global actions. Both public methods go through directions, which
 * wraps an action id and the fromCompanion flag in an anonymous NavDirections.
 */
package app.golf.navigation.graph;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;

/**
 * Global actions of the sign-in graph: to the sign-up options (social sign-in) and to the login
 * screen.
 */
public final class GlobalDirections {
    private GlobalDirections() {
    }

    public static NavDirections toSignUpOptionsFlow(boolean fromCompanion) {
        return directions(R.id.action_global_social_sign_in, fromCompanion);
    }

    public static NavDirections toLoginFlow(boolean fromCompanion) {
        return directions(R.id.action_global_login, fromCompanion);
    }

    private static NavDirections directions(int actionId, boolean fromCompanion) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return actionId;
            }

            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The key must equal the destination's argument name;
                // actionSocialSignInWithFromCompanion builds the same action with the same key.
                bundle.putBoolean("fromCompanion", fromCompanion);
                return bundle;
            }
        };
    }
}
