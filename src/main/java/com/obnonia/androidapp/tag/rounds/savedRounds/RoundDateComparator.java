/*
 * Compares complete rounds by start date, casting each argument to CompleteRound.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.model.dao.CompleteRound;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Date;

// Orders rounds by start date, newest first
public final class RoundDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Comparing second against first reverses the natural order. Kotlin's compareValues ranks
        // null below any date, so rounds without a start date sort last.
        Date secondDate = ((CompleteRound)second).getRound().getStartedDate();
        return ComparisonsKt.compareValues(secondDate, ((CompleteRound)first).getRound().getStartedDate());
    }
}
