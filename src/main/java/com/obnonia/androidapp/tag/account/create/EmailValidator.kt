package com.obnonia.androidapp.tag.account.create

import android.util.Patterns

/**
 * The e-mail format a new account needs.
 */
object EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
