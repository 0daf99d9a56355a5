/*
 * Builds the signed-in action, carrying the bindedDevice flag as its one argument.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;

/**
 * Action out of the sign-in flow once the user is signed in.
 */
public final class SignInDirections {
    private SignInDirections() {
    }

    public static NavDirections actionToSignedIn(boolean bindedDevice) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_to_signed_in;
            }

            @Override
            public Bundle getArguments() {
                // A new Bundle is built per call. The "bindedDevice" key, spelled as is, must
                // match the destination's argument name.
                Bundle bundle = new Bundle();
                bundle.putBoolean("bindedDevice", bindedDevice);
                return bundle;
            }
        };
    }
}
