/*
 * Pairs a list of elements with a date for the Dated interface.
 */
package com.welratix.golf.common.sync

import androidx.annotation.Keep
import java.util.Date
import syncable.Dated

@Keep
data class DatedArray<T>(@JvmField val date: Date, val elements: List<T>) : Dated {
    override fun date(): Date = date
}
