/*
 * Wraps one nullable value with a date, exposed through Dated.
 */
package com.welratix.golf.common.sync

import androidx.annotation.Keep
import java.util.Date
import syncable.Dated

@Keep
data class DatedBox<T>(@JvmField val date: Date, val value: T?) : Dated {
    override fun date(): Date = date
}
