/*
 * Fixed handicap steps from minus one to plus three; getValue gives each step's signed number.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

public enum HandicapAdjustment {
    MINUS_ONE(-1),
    ZERO(0),
    PLUS_ONE(1),
    PLUS_TWO(2),
    PLUS_THREE(3);

    private final int value;

    HandicapAdjustment(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
