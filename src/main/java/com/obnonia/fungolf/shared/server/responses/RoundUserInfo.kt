/*
 * Holds a uuid with first and last names that may be null.
 */
package com.obnonia.fungolf.shared.server.responses

import androidx.annotation.Keep

@Keep
data class RoundUserInfo(
        val uuid: String,
        val firstName: String?,
        val lastName: String?)
