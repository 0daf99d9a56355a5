package com.welratix.golf.ui.sign.social.completion;

/**
 * Represents the result of the Submit action.
 */
enum Result {

    /**
     * Successful Submit.
     */
    SUCCESS,

    /**
     * Submit has failed.
     */
    ERROR
}
