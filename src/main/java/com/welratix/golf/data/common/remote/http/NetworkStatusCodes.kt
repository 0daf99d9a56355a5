package com.welratix.golf.data.common.remote.http

/**
 * HTTP status codes the interceptors react to.
 */
object NetworkStatusCodes {
    /** The access token is missing, expired or refused. */
    fun unauthorized() = 401

    /** The refresh token itself is refused: the session is over and the user must sign in again. */
    fun sessionExpired() = 401

    /** This app version is no longer served: a mandatory update. */
    fun appUpdateHard() = 426
}
