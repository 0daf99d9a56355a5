/*
 * Pairs a list with a Date, and @JvmField exposes that date as a plain field beside date().
 */
package com.obnonia.synckotlin.sync

import androidx.annotation.Keep

import java.util.Date

@Keep
data class DatedArray<T>(
        @JvmField val date: Date,
        val elements: List<T>
): Dated {
    override fun date(): Date = date
}
