package com.obnonia.androidapp.tag.account.login

/** The e-mail sign-in form as submitted. */
data class LoginFormData(val email: String, val password: String)
