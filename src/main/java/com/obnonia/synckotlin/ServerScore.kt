/*
 * Models one hole's score as either a numeric stroke count or a cross, together with putts,
 * penalties, fairway and bunker outcomes. `create` maps a nullable raw stroke count onto one of
 * the two `Strokes` variants. `crossScore` hands out a single prebuilt cross with no putts and
 * zero penalties.
 */
package com.obnonia.synckotlin

import androidx.annotation.Keep
import com.obnonia.fungolf.shared.golf.Golf

@Keep
data class ServerScore(
    var strokes: Strokes,
    var putts: Int?,
    var penalties: Int,
    val fairwayHit: Golf.FairwayHit?,
    val bunkerHit: Boolean?,
) {

    /**
     * There are two variants: `Cross`, which `toString` renders as "cross", and `Stroke`, which
     * renders as its bare number, so `Stroke(5)` prints "5".
     */
    sealed class Strokes {
        object Cross: Strokes() {
            override fun toString(): String {
                return "cross"
            }
        }
        data class Stroke(val value: Int): Strokes() {
            override fun toString(): String {
                return value.toString()
            }
        }

        companion object
    }

    companion object {

        const val CROSS_VALUE = -1

        /**
         * Every `crossScore` call returns this same object, so changes to its var fields are seen
         * by all callers.
         */
        private val cross = ServerScore(
            strokes = Strokes.Cross,
            putts = null,
            penalties = 0,
            fairwayHit = null,
            bunkerHit = null,
        )

        fun crossScore(): ServerScore {
            return cross
        }

        // Stroke counts of CROSS_VALUE or above 29 are stored as a cross
        fun create(
            strokes: Int?,
            putts: Int?,
            penalties: Int,
            fairwayHit: Golf.FairwayHit?,
            bunkerHit: Boolean?,
        ): ServerScore? {
            // A null stroke count gives no score at all, not a cross.
            return if (strokes == null) {
                null
            } else if (strokes == CROSS_VALUE || strokes > 29) {
                // For example, strokes 30 becomes `Cross` but keeps the given putts and penalties,
                // unlike `crossScore`.
                ServerScore(
                    strokes = Strokes.Cross,
                    putts = putts,
                    penalties = penalties,
                    fairwayHit = fairwayHit,
                    bunkerHit = bunkerHit
                )
            } else {
                // Any other value, such as 4, is wrapped as `Stroke(4)`.
                ServerScore(
                    strokes = Strokes.Stroke(strokes),
                    putts = putts,
                    penalties = penalties,
                    fairwayHit = fairwayHit,
                    bunkerHit = bunkerHit
                )
            }
        }
    }
}
