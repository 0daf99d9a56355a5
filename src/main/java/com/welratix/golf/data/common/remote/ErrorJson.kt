/*
 * Pairs a status code with a reason; @Keep exempts it from code shrinking.
 */
package com.welratix.golf.data.common.remote

import androidx.annotation.Keep

@Keep
data class ErrorJson(val status: Int, val reason: String)
