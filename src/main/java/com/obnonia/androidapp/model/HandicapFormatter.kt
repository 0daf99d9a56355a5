package com.obnonia.androidapp.model

import java.util.Locale
import kotlin.math.abs

/**
 * A handicap index as the screens show it: one decimal, and a plus handicap (kept below zero) with a leading "+".
 */
object HandicapFormatter {
    @JvmStatic
    fun format(handicap: Float): String {
        val text = String.format(Locale.getDefault(), "%.1f", abs(handicap))
        return if (handicap < 0) "+$text" else text
    }
}
