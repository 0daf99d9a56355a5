/*
 * Names three sign-in outcomes: success, success that needs completion, and error.
 */
package com.welratix.golf.ui.sign.social;

enum SignInResult {
    SUCCESS, SUCCESS_NEED_COMPLETION, ERROR;
}
