/*
 * Carries a value with a date and an integer version, exposed through accessor methods.
 */
package com.welratix.golf.common.sync

import androidx.annotation.Keep
import java.util.Date

@Keep
data class DatedOrVersionedBox<T>(@JvmField val date: Date, @JvmField val version: Int, val value: T) {

    fun date(): Date = date

    fun version(): Int = version
}
