/*
 * Static helpers for the round-settings screen, each taking its subject as the first argument.
 * They turn a tee into a colour value or a rating/slope label, map a plain integer to a
 * HandicapAdjustment, and map a boolean to a ToggleState.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.obnonia.androidapp.utils.ToggleState;

import app.color.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RoundSettingsHelpersKt {
    /**
     * Delegates to ColorUtils.parseColor with the tee's hex string, which TeeInfo allows to be
     * null, and returns that boxed result.
     */
    public static final Integer getHexColorInt(TeeInfo teeInfo) {
        Intrinsics.checkNotNullParameter(teeInfo, "<this>");
        return ColorUtils.parseColor(teeInfo.getHexColor());
    }

    /**
     * Joins SSS and slope with a slash, keeping SSS as a double but truncating slope to int. For
     * example, SSS 72.1 with slope 131.7 gives "72.1/131", and SSS 72 gives "72.0/…".
     */
    public static final String formatTeeLabel(TeeInfo teeInfo) {
        Intrinsics.checkNotNullParameter(teeInfo, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append(teeInfo.getSss());
        sb.append('/');
        sb.append((int) teeInfo.getSlope());
        return sb.toString();
    }

    /**
     * Inverse of HandicapAdjustment.getValue for -1 through 3; any other value, such as 4 or -2,
     * returns null, so callers must handle a missing adjustment.
     */
    public static final HandicapAdjustment toHandicapAdjustment(int value) {
        HandicapAdjustment handicapAdjustment;
        if (value != -1) {
            if (value != 0) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            return null;
                        }
                        handicapAdjustment = HandicapAdjustment.PLUS_THREE;
                    } else {
                        handicapAdjustment = HandicapAdjustment.PLUS_TWO;
                    }
                } else {
                    handicapAdjustment = HandicapAdjustment.PLUS_ONE;
                }
            } else {
                handicapAdjustment = HandicapAdjustment.ZERO;
            }
        } else {
            handicapAdjustment = HandicapAdjustment.MINUS_ONE;
        }
        return handicapAdjustment;
    }

    /**
     * True gives ON and false gives OFF.
     */
    public static final ToggleState toSwitchState(boolean enabled) {
        ToggleState toggleState;
        if (enabled) {
            toggleState = ToggleState.ON;
        } else {
            toggleState = ToggleState.OFF;
        }
        return toggleState;
    }
}
