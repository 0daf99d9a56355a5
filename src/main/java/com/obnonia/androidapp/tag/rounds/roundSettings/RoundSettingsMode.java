/*
 * The two purposes of the round-settings screen: starting a round or editing one.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import androidx.annotation.Keep;

/**
 * Keeps the enum and its constant names intact through code shrinking.
 */
@Keep
public enum RoundSettingsMode {
    CreateRound,
    EditRound
}
