/*
 * Two-valued on/off state in which each constant carries a boolean flag: ON is true, OFF is false.
 */
package com.obnonia.androidapp.utils;

public enum ToggleState {
    ON(true),
    OFF(false);

    private final boolean enabled;

    ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
