package com.welratix.golf.ui.sign.social

/**
 * Outcome of the Google account picker: both tokens, a failure, or the user backing out.
 */
sealed class GoogleSignInResult {
    data class Success(val idToken: String, val accessToken: String) : GoogleSignInResult()

    object Error : GoogleSignInResult()

    object Cancel : GoogleSignInResult()
}
