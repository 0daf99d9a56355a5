/*
 * Orders PlayerScorecard items by date, oldest first; previousDiffs sorts each fetched page with
 * it.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ScorecardDateComparator<T>
implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((PlayerScorecard)t1).getDate(), ((PlayerScorecard)t2).getDate());
    }
}
