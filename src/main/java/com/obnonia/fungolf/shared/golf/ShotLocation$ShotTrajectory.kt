/*
 * Enumerates seven shot trajectory shapes, ordered from hook through pure to slice.
 */
package com.obnonia.fungolf.shared.golf

import androidx.annotation.Keep

@Keep
enum class `ShotLocation$ShotTrajectory` {
    hook,
    pull,
    draw,
    pure,
    fade,
    push,
    slice
}
