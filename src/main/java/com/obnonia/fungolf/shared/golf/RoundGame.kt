/*
 * Lists the round game types and links each one to a matching format object from the gameformat
 * package.
 */
package com.obnonia.fungolf.shared.golf

import androidx.annotation.Keep

@Keep
enum class RoundGame {
    STROKE_PLAY,
    MATCH_PLAY,
    STABLEFORD,
    SKINS,
    SPLIT_SIXES;

    /**
     * Each read calls the matching gameformat constructor again, so nothing is cached in the enum.
     */
    val format: gameformat.GameFormat
        get() = when (this) {
            STROKE_PLAY -> gameformat.StrokePlayFormat()

            MATCH_PLAY -> gameformat.MatchPlayFormat()

            STABLEFORD -> gameformat.StablefordFormat()

            SKINS -> gameformat.SkinsFormat()

            SPLIT_SIXES -> gameformat.SplitSixesFormat()
        }
}
