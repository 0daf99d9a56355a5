package app.navigation.graph.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welratix.golf.R

/** Global action to the social sign-in screen, in create mode when coming from the companion. */
fun actionSocialSignInWithFromCompanion(fromCompanion: Boolean): NavDirections = object : NavDirections {
    override fun getActionId() = R.id.action_global_social_sign_in

    override fun getArguments() = Bundle().apply { putBoolean("fromCompanion", fromCompanion) }
}
