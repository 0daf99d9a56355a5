/*
 * Holds a club's distance and in-bag flag, each possibly null.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep

@Keep
data class ServerClubInfo(val distance: Double?, val inBag: Boolean?)
