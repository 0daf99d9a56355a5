/*
 * Callback that receives the uuid of a round the user chose.
 */
package com.obnonia.androidapp.tag.rounds;

public interface RoundSelectionListener {
    void onRoundSelected(final String roundUuid);
}
