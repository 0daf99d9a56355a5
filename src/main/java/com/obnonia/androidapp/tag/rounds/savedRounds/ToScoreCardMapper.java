/*
 * Converts a complete round into the PlayerScorecard the handicap calculator consumes, as the last
 * mapping step of the recent-scorecards query. One shared instance is reused because it holds no
 * state.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import com.obnonia.androidapp.model.RoundConverterKt;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.fungolf.shared.golf.PlayerScorecard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToScoreCardMapper extends Lambda<PlayerScorecard> implements Function1<CompleteRound, PlayerScorecard> {
    public static final ToScoreCardMapper INSTANCE = new ToScoreCardMapper();

    @Override
    public final PlayerScorecard invoke(CompleteRound completeRound) {
        return RoundConverterKt.toGolfRound(completeRound);
    }

    ToScoreCardMapper() {
        super(1);
    }
}
