/*
 * Enumerates two hole-tracking modes, manual and automatic, kept by @Keep.
 */
package com.obnonia.fungolf.shared.golf

import androidx.annotation.Keep

@Keep
enum class HoleTracking {
    MANUAL,
    AUTOMATIC
}
