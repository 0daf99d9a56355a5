/*
 * Lists swing strengths, each paired with the string it is serialized as; the partial swings use
 * fractions such as "3/4".
 */
package com.obnonia.fungolf.shared.golf

import androidx.annotation.Keep

@Keep
enum class `ShotLocation$SwingStrength`(val serializedValue: String) {
    full("full"),
    percent75("3/4"),
    percent50("1/2"),
    percent25("1/4"),
    punch("punch"),
    fat("fat"),
    top("top"),
    popup("popup"),
    shank("shank");

    companion object
}
