/*
 * Pairs a single value of any type with the Date it carries.
 */
package com.obnonia.synckotlin.sync

import androidx.annotation.Keep

import java.util.Date

@Keep
data class DatedBox<T>(
        @JvmField val date: Date,
        val value: T
): Dated {
    override fun date(): Date = date
}
