/*
 * Kotlin-style extension helper that flips a ToggleState, so invert(ON) gives OFF and invert(OFF)
 * gives ON.
 */
package com.obnonia.androidapp.utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleStateKt {
    public static final ToggleState invert(ToggleState toggleState) {
        Intrinsics.checkNotNullParameter(toggleState, "<this>");
        switch (toggleState) {
            case ON:
                return ToggleState.OFF;
            case OFF:
                return ToggleState.ON;
            // Not reached with the two current constants.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
