/*
 * Holds a none flag and an include list of strings, nested in round sync requests.
 */
package com.obnonia.fungolf.shared.server.requests

import androidx.annotation.Keep

@Keep
data class RoundSyncHistory(val none: Boolean, val include: List<String>)
