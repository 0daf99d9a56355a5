/*
 * Keeps only complete rounds that carry a round record, so later steps in the scorecard query can
 * read round fields without a null check.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.model.dao.CompleteRound;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HasRoundPredicate extends Lambda implements Function1 {
    public static final HasRoundPredicate INSTANCE = new HasRoundPredicate();

    public final boolean hasRound(CompleteRound completeRound) {
        return ((completeRound.getRound() != null));
    }

    @Override
    public Object invoke(Object value) {
        // Boxes the boolean so it fits the generic Function1 contract.
        return this.hasRound((CompleteRound) value);
    }

    HasRoundPredicate() {
        super(1);
    }
}
