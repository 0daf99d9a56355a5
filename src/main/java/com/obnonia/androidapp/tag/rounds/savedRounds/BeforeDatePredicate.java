/*
 * Tests whether a round started strictly before a fixed date, as a one-argument Kotlin function
 * that filters rounds in the recent-scorecards query.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.model.dao.CompleteRound;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class BeforeDatePredicate extends Lambda implements Function1 {
    final Date before;

    /**
     * A round starting exactly at the cutoff compares as 0 and is left out.
     */
    public final boolean isBefore(CompleteRound completeRound) {
        return completeRound.getRound().getStartedDate().compareTo(this.before) < 0;
    }

    @Override
    public Object invoke(Object value) {
        return this.isBefore((CompleteRound) value);
    }

    BeforeDatePredicate(Date before) {
        super(1);
        this.before = before;
    }
}
