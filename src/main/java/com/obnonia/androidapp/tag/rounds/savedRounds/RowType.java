/*
 * Kinds of rows a saved-rounds list can show: rounds, headers and separators.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

public enum RowType {
    ROUND, HEADER, SEPARATOR;
}
