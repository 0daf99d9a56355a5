package com.obnonia.fungolf.shared.golf;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * roundHandicap is applied to each differential and again to the final index; clampAdjustment is
 * applied to PCC only.
 */
public final class HandicapRoundingKt {
    /** Clamps an adjustment to the range -1.0 to 3.0. */
    public static final double clampAdjustment(double value) {
        return clampToRange(value);
    }

    /** Rounds a value to one decimal place. */
    public static final double roundHandicap(double value) {
        return roundToTenth(value);
    }

    private static final double clampToRange(double value) {
        return RangesKt.coerceIn(value, -1.0, 3.0);
    }

    private static final double roundToTenth(double value) {
        return MathKt.roundToInt(value * 10) / 10.0;
    }
}
