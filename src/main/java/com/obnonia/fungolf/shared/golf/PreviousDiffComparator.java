/*
 * Orders PreviousScorecardAndDiff items by differential, ascending. Any other element type fails
 * at the cast with ClassCastException.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PreviousDiffComparator<T>
implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((HandicapCalculator.PreviousScorecardAndDiff)t1).getDiff(), ((HandicapCalculator.PreviousScorecardAndDiff)t2).getDiff());
    }
}
